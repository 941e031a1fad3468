/*
 * Collects bars into six parallel column stores and turns them into a Range through discharge.
 * Every bar goes through the seven-argument add in _add, which decides between flat and difference
 * encoding and bumps size_. The isFlat flag decides whether baseDif is handed on at all. The clear
 * method empties every store and resets the count, and compact is applied to each store through
 * storeStream.
 */
package com.norretor.market.quote.bar.buffer

import com.norretor.market._
import com.norretor.market.quote._
import com.norretor.market.quote.bar.buffer.z._
import com.norretor.market.quote.bar._
import com.norretor.market.quote.range.Range
import com.norretor.market.util.store
import scalqa.gen.able.Add

class Buffer(iSz: Int) extends Base with Add[Bar] with _add {

  def this() = this(100)

  def this(in: java.io.InputStream) = {
    this()
    com.norretor.market.quote.range.format.Format.fill(this, in)
  }

  override val days: store.Buffer = new store.Buffer(iSz)
  override val dayTimes: store.Buffer = new store.Buffer(iSz)
  override val lowBase: store.Buffer = new store.Buffer(iSz)
  override val volumes: store.Buffer = new store.Buffer(iSz)
  override val durations: store.Buffer = new store.Buffer(iSz)
  
  /**
   * Sized three times larger because each non-flat bar stores three differences: open, high and
   * close minus low.
   */
  override val baseDif: store.Buffer = new store.Buffer(iSz * 3)

  /**
   * Number of bars accepted so far; _add increments it and clear resets it to zero.
   */
  private[buffer] var size_ : Int = 0
  def size: Int = size_

  def totalMemory(): Long = {
    days.totalMemory +
    dayTimes.totalMemory +
    durations.totalMemory +
    lowBase.totalMemory +
    baseDif.totalMemory +
    volumes.totalMemory
  }
    
  def storeStream = scalqa.Stream[store.Buffer](days, dayTimes, lowBase, baseDif, volumes, durations)

  def clear(): Unit = {    
    storeStream.foreach(_.clear())
    size_ = 0
  }

  def compact(): Unit = {
    storeStream.foreach(_.compact())
  }

  def discharge(): Range = {
    // An empty buffer yields Range.requestVoid. Otherwise the stores' contents go to a Value, with
    // baseDif passed as null while flat because no differences were recorded.
    if(size == 0) Range.requestVoid
    else Value(
      isFlat,
      size,
      days.discharge(),
      dayTimes.discharge(),
      lowBase.discharge(),
      if(isFlat) null else baseDif.discharge(),
      volumes.discharge(),
      durations.discharge())
  }

  def add(r: Bar): Unit = add(r.start, r.duration, r)
  /**
   * Void times or void OHLCV fields fail the assertions, while non-positive values pass through
   * and are silently dropped by the seven-argument add.
   */
  def add(t: Time, d: Duration, r: Ohlcv): Unit = {
    assert(t.nonVoid, "Time is void")
    r.assertNoVoids
    add(t, d, r.open, r.high, r.low, r.close, r.volume)
  }

}
