package com.norretor.market.quote.range

import com.norretor.market._
import com.norretor.market.index.data.Data
import com.norretor.market.time.line.Line
import scalqa._
import scalqa.lang.int.g.{Range => iRange}

object Z {

  def dropFromLast(r: Range, dt: Time.dayTime): Range = if (r.size == 0) r else {

    var i = r.size - 1
    val t = r.start(i)

    // The cutoff is the latest dt at or before the last bar's start: today's dt if reached, else
    // yesterday's.
    val t1 = Time(
      if (Time.dayTime(t) < dt) Time.day(t) - 1
      else Time.day(t),
      dt)

    while (i >= 0 && r.start(i) >= t1) i -= 1
    r.take(new iRange(0, i, true))
  }

  def dropFrom(r: Range, t: Time): Range = if (r.size == 0) r else {
    var i = r.size - 1
    while (i >= 0 && r.start(i) >= t) i -= 1
    r.take(new iRange(0, i, true))
  }

  def endSizeOpt(r: Range, l: Long, ln: Line): Opt[Int] = {

    var i = r.size - 1

    if (i >= 0) {
      val j = i
      try {
        // l / 1000000 is subtracted in millisTotal units before converting back to a time.
        val start = ln.time(ln.millisTotal(r.end(i)) - l / 1000000)
        while (i >= 0 && r.start(i) >= start) i -= 1
      } catch { case t: Throwable => { println(r.end(j)); println(ln.millisTotal(r.end(j))); println(l); println(l / 1000000); throw t } }
    }

    // A count of zero, or an empty range, gives no value.
    Opt(r.size - i - 1).drop(_ <= 0)
  }

  val EmptyIndicatorArray = new Array[Data](0)
}
