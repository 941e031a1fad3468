package com.norretor.market
package util.store

import com.norretor.market.base.Price

trait M extends Store {
  def addLong(i: Long): Unit

  def addInt(v: Int): Unit = addLong(v.toLong)
  def addVolume(v: Double): Unit = addLong(v.toLong)
  def addDay(v: Int): Unit  = addLong(v.toLong)
  /**
   * The remainder below 10^9 is lost; dayTime multiplies back by 10^9.
   */
  def addDayTime(v: Long): Unit = addLong(v / 1000000000L)

  /** Saved as 1 or 0 */
  def addBoolean(v: Boolean): Unit = addLong(if (v) 1 else 0)

  /** Saved as Duration.ordinal */
  def addDuration(v: Duration): Unit = addLong(v.ordinal.toLong)

  /** Error is around 1 decimal point at the 8th position. Example: .12345678[9] */
  def addDouble(v: Double): Unit = {
    val d = v * 100000000
    var l = d.toLong
    // Rounds half up: 0.123456789 scales to 12345678.9 and is stored as 12345679.
    if(d % 1 >= 0.5) l += 1
    addLong(l)
  }

  /** Pennies are preserved, rest will be lost */
  def addPrice(v: Double): Unit = {
    if (v == 0) throw new IllegalArgumentException(VOID);
    if (v > 10000000) throw new IllegalArgumentException(Price.x.tagBrief(v));
    // Four decimals are kept: 12.34567 is stored as 123457.
    val d = v * 10000
    var l = d.toLong
    if(d % 1 >= 0.5) l += 1
    addLong(l)
  }
}
