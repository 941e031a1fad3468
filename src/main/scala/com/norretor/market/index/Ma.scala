/*
 * Builds simple moving averages over trading time, and an index of the close's percentage distance
 * from that average, read per bar through range.index(Ma(length)). The constructors are private,
 * so instances come only from the companion apply methods, which look up a per-length map under a
 * lock.
 */
package com.norretor.market.index

import com.norretor.market.quote.range.Range
import scalqa.`val`.lookup.Mutable
import scalqa.gen.time
import com.norretor.market.time.line.Line
import com.norretor.market.index.data.calculated.period.Period
import com.norretor.market.index.data.calculated.period.logic

class Ma private (length: Long, name: String, brief: String) extends Index(name + "." + time.Length.tagBrief(length)) {
  def apply(range: Range): Data = new Period(this, range, Line.Trading, length, logic.SimpleAverage(range))
  override def isNoCaching = false
}
object Ma { self =>
  private val map = Mutable[Long, Ma]()

  /**
   * Reusing one instance per length matters because each Index construction registers a name and
   * takes a new global caching index.
   */
  def apply(length: Long): Ma = self.synchronized(map.getOrPut(length, new Ma(length, "Ma", "Ma")))

  // Percentage deviation of the close from the moving average
  class % private (length: Long) extends Index(s"C%") {
    def apply(range: Range): Data = {
      val d = range.index(Ma(length))
      new Data(this, range) {
        def apply(i: Int) = {
          val v = range.close(i)
          val ma = d(i)
          // A zero average gives 0 instead of dividing by zero, and a close of 105 against an
          // average of 100 gives 5.
          if (ma == 0.0) 0.0 else (v - ma) / ma * 100
        }
      }
    }
  }
  object % {
    private val map = Mutable[Long, %]()

    def apply(length: Long): % = synchronized(map.getOrPut(length, new %(length)))
  }

}
