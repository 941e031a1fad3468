/*
 * Reads bar fields for an index from separate column stores and hands out bars through a two-slot
 * cache.
 */
package com.norretor.market.quote.bar.buffer.z
import com.norretor.market._, Time.Implicits._
import com.norretor.market.quote.bar._
import com.norretor.market.quote.range.Range
import com.norretor.market.util.store.Store

private[buffer] abstract class Base extends Range {

  //Fields to be implemented/overriden by children
  private[buffer] def days: Store
  private[buffer] def dayTimes: Store
  private[buffer] def lowBase: Store
  private[buffer] def baseDif: Store
  private[buffer] def volumes: Store
  private[buffer] def durations: Store
  private[buffer] def isFlat: Boolean

  //Bar Cache
  private var curBar: CurBar = CurBar
  private var prevBar: CurBar = CurBar

  override def start(i: Int) = Time(days.day(i), dayTimes.dayTime(i))

  override def duration(i: Int) = durations.duration(i)

  override def low(i: Int) = lowBase.price(i)

  /**
   * baseDif holds three differences per bar: open at i*3, high at i*3+1, close at i*3+2; when
   * flat, all prices equal low.
   */
  override def open(i: Int) = if (isFlat) lowBase.price(i) else lowBase.price(i) + baseDif.double(i * 3)

  override def high(i: Int) = if (isFlat) lowBase.price(i) else lowBase.price(i) + baseDif.double(i * 3 + 1)

  override def close(i: Int) = if (isFlat) lowBase.price(i) else lowBase.price(i) + baseDif.double(i * 3 + 2)

  /**
   * Mean of open, high, low and close: low 10 with differences 1, 3, 2 gives (40+6)/4 = 11.5.
   */
  override def avg(i: Int) =
    if (isFlat) lowBase.price(i) else {
      val b = i * 3
      (lowBase.price(i) * 4 + baseDif.double(b) + baseDif.double(b + 1) + baseDif.double(b + 2)) / 4
    }

  override def volume(i: Int) = volumes.volume(i)

  /**
   * A hit in either slot returns that cached bar; a miss moves the current bar to the previous
   * slot and builds a new one.
   */
  override def apply(i: Int): Bar = {
    assert(i < size, i.tag + ' ' + " < ".tag + size)
    if (i == curBar.index) curBar
    else {
      if (i == prevBar.index) prevBar
      else {
        prevBar = curBar
        curBar = if (isFlat) new FlatBar(this, i) else new FullBar(this, i)
        curBar
      }
    }
  }

}
