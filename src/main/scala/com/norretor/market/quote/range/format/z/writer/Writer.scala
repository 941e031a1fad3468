/*
 * Writes a range of bars day by day, throwing when days, or times within a day, go backwards. A
 * month marker is written whenever the month changes. A day's first bar decides its form: a
 * one-day bar is written directly after the day number, otherwise a month-day marker follows and
 * the bars go through the minute buffer.
 */
package com.norretor.market.quote.range.format.z.writer

import com.norretor.market.*
import com.norretor.market.time.*
import com.norretor.market.quote.range.Range

import com.norretor.market.quote.range.format.z.*

import scalqa.j.io.jIO

object Writer {
  
  def apply(qr: Range)(o: jIO.OutputStream): Unit =

    val to  = TextOutput(o)
    val min = MinuteBuffer(to)
    var month, day = Int.MinValue
    var dayTime    = 0L
    var duration   = 0L
    
    qr.stream foreachIndexed { (i, r) =>
      val d = Time.day(r.start)
      if  d != day then                
        if d < day then  throw IllegalStateException(s"${qr.stream.toText}\nRow:$i. Reversed days: $d $day")
        min.flushOut()
        dayTime = 0
        day     = d
        if Day.month(day) != month then 
          month = Day.month(day)
          to.out.write('@'.toString).write(Day.month(day).tag).write('\n'.toString)

        // Only a day's first bar reaches this match; later bars of the same day always go to
        // write, whatever their duration.
        r.duration match   
          case qd if qd.isOneDay =>
             to.checkWriteDuration(qd).write(Day.number(day).toAsString)
               .write('\t'.toString)
             to.writeNumbers(r).write('\n'.toString)
          case _ => 
            to.out.write('@'.toString).write((Day.month(day) % 12 + 1).toAsString).write('-'.toString).write(Day.number(day).toAsString).write('\n'.toString)
            write(i, r)
      else write(i, r)
   
      def write(i: Int, r: com.norretor.market.quote.Bar) =
        val t = Time.dayTime(r.start)
        if t < dayTime then throw IllegalStateException(s"${qr.stream.toText}\nRow: $i. Default dayTime: $t < last dayTime: $dayTime")
        dayTime = t
        min += r
    }

    // Flush the last buffered minute before flushing the stream, or it would never be written.
    min.flushOut()
    to.out.flush

}
