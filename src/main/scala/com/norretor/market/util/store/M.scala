package com.norretor.market.util.store

import com.norretor.market._
import scalqa.gen.request.VOID

trait M extends Store {

  /** Adding values as long **/
  def addLong(v: Long): Unit

  def addInt(v: Int): Unit = addLong(v.toLong)
  def addVolume(v: base.Volume): Unit = addLong(v.toLong)
  def addDay(v: base.Day): Unit = addLong(v.toLong)
  /**
   * The remainder below 10^9 is lost; dayTime multiplies back by 10^9.
   */
  def addDayTime(v: base.DayTime): Unit = addLong(v / NanosPer.Second)
  /** Saved as 1 or 0 */
  def addBoolean(v: Boolean) = addLong(if (v) 1 else 0)

  /** Saved as Duration.ordinal */
  def addDuration(v: base.Duration): Unit = {
    addLong(v.ordinal.toLong)
  }

  /**
   * Scales by 100,000,000, e.g. 0.123456789 becomes 12345679.
   * Error is around 1 decimal point at the 8th position. Example: .12345678[9]
   */
  def addDouble(v: Double): Unit = {
    val d = v * 100000000
    var l = d.toLong
    if (d % 1 >= 0.5) {
      l = l + 1
    }
    addLong(l)
  }

  /**
   * Rejects zero and anything above 10,000,000, then scales by 10,000, where a fraction of .5 or
   * more rounds up, e.g. 12.34567 becomes 123457. Pennies are preserved, rest will be lost
   */
  def addPrice(v: base.Price): Unit = {
    if(v == 0) throw new IllegalArgumentException(VOID: String)
    if(v > 10000000) throw new IllegalArgumentException(base.Price.toBrief(v))
    val d = v * 10000
    var l = d.toLong
    if (d % 1 >= 0.5) {
      l = l + 1
    }
    addLong(l)
  }

}
