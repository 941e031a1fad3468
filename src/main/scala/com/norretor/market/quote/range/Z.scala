/*
 * Trims trailing bars by time and counts trailing bars within a length, each scan walking back
 * from the last bar, so bar starts must ascend; also holds the shared empty index cache array.
 */
package com.norretor.market.quote.range

import com.norretor.market._
import com.norretor.market.time.Time._
import com.norretor.market.time.line.Line
import com.norretor.market.index.data.Data
import com.norretor.market.quote.range.{Range => MyRange}
import scalqa.lang.int.g.{Range => IntRange}
import scalqa.gen.time.Length

object Z {

  def dropFromLast(r: MyRange, dt: Length): MyRange = if (r.size == 0) r else {
    var i = r.size - 1
    val t = r.start(i)
    // Cutoff is the latest time of day dt not after the last start: start 10:00 with dt 16:00
    // gives the previous day's 16:00.
    val cutoff = Time(if (t.dayTime < dt) t.day - 1 else t.day, dt)
    while (i >= 0 && r.start(i) >= cutoff) i -= 1
    r take new IntRange(0, i, true)
  }

  def dropFrom(r: MyRange, t: Time): MyRange = if (r.size == 0) r else {
    var i = r.size - 1
    while (i >= 0 && r.start(i) >= t) i -= 1
    r take new IntRange(0, i, true)
  }

  def endSizeOpt(r: MyRange, l: Length, ln: Line): Opt[Int] = {
    var i = r.size - 1
    if (i >= 0) {
      val j = i
      try {
        val start = ln.time(ln.millisTotal(r.end(i)) - l.millisTotal)
        while (i >= 0 && r.start(i) >= start) i -= 1
      } catch {
        case t: Throwable =>
        println(r.end(j))
        println(ln.millisTotal(r.end(j)))
        println(l)
        println(l.millisTotal)
        throw t
      }
    }
    // An empty range leaves i at -1, so the count is 0 and no value results.
    Opt(r.size - i - 1).drop(_ <= 0)
  }

  final val EmptyIndicatorArray: Array[Data] = new Array[Data](0)

}
