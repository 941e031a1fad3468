/*
 * Collects quotes into bars of a fixed duration. Finished bars sit in real, and the newest bar
 * stays pending in last until discharge moves it across.
 */
package com.norretor.market.quote.buffer
import com.norretor.market._

class Buffer private (val duration: Duration, protected val real: Quote.Bar.Buffer) extends _range with _Last with Able.Add[Quote] {
  def this(d: Duration) = { this(d, new Quote.Bar.Buffer) }
  
  protected type TARGET = Buffer
  /**
   * Example: 3 stored bars plus a pending one in use gives 4.
   */
  def size: Int = real.size + (if (last.used) 1 else 0)
  
  def initWith(a: ~[Quote.Bar]): Unit = {
    // Bulk loading is allowed only while no pending bar is in use.
    assert(!last.used)
    real.addAll(a)
  }
  
  def addRange(d: Quote.Range): Unit = {
    assert(!last.used)
    real.addRange(d)
    }
  
  // Moves the pending last bar into the real buffer before discharging
  def discharge: Quote.Range = {
    if (last.used) {
      real._add(last)
      // A fresh Last takes the moved bar's place, so the next quotes start a new pending bar.
      last = new _Last.Last(this)
    }
    real.discharge()
    }
  
  def compact: Unit = { real.compact() }
  
  def clear: Unit = {
    real.clear()
    last = new _Last.Last(this) }

  def add(q: Quote): Unit = { add(q.created, q.qnty, q.price, q.exchange) }
  
  def totalMemory: ByteCount = real.totalMemory()
}
