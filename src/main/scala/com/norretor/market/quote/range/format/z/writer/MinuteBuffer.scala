/*
 * Collects up to sixty bars that start within one clock minute in reused Bar slots, and writes
 * them as one block when a later minute begins or flushOut is called. The block's precision and
 * minimum are taken over all its bars, and all three are reset after each flush.
 */
package com.norretor.market.quote.range.format.z.writer

import com.norretor.market.*
import com.norretor.market.time.*

import com.norretor.market.quote.range.format.z.*

class MinuteBuffer(to: TextOutput):
  import com.norretor.market.quote.{Bar as QBar}

  private[this] val ranges    = Array.fill(60)(new Bar())
  private[this] var size      = 0
  private[this] var precision = 0
  private[this] var upTo      = Time.min
  private[this] var min       = Long.MaxValue

  def += (qs: QBar): Unit = {
    // upTo starts at Time.min, so the first bar always triggers a flush, which writes nothing
    // while size is 0.
    if qs.start >= upTo then
      flushOut()
      upTo = Time.roundTo(qs.start, 1.Minute, scalqa.gen.math.Rounding.Down) + 1.Minute
    val s  = ranges(size)
    size  += 1
    s     += qs
    if s.precision > precision then 
      precision = s.precision
    if min > s.min then 
      min = s.min
  }

  def flushOut() = if size > 0 then
    to.checkWriteDuration(ranges(0).duration)
    val dt = Time.dayTime(upTo - 1.Minute)
    // The hour is unpadded and the minute padded to two digits, so 9:05 is written as 905.
    to.out.write(((dt/NanosPer.Hour)%24).toAsString)
    val minute = (dt/NanosPer.Minute)%60
    if minute < 10 then to.out.write('0'.toString)
    to.out.write(minute.toAsString)

    // A lone bar is written whole, while several bars share a minimum line and are each written
    // relative to it.
    if size == 1
    then
      val s = ranges(0)
      if s.second > 0 then
        val second = s.second
        if second < 10 then to.out.write('0'.toString)
        to.out.write(second.toAsString)
      to.out.write('\t'.toString)
      writeNumbers(to.out, precision, 0, s)
      to.out.write('\n'.toString)
    else
      to.out.write('\t'.toString)
      writeLong(to.out, min, precision)
      to.out.write('\n'.toString)
      var i = 0; while i < size do
        val s = ranges(i)
        to.checkWriteDuration(s.duration).write('\t'.toString).write(s.second.toAsString).write('\t'.toString)
        writeNumbers(to.out, precision, min, s)
        to.out.write('\n'.toString)
        i += 1
    min       = Long.MaxValue
    size      = 0
    precision = 0
