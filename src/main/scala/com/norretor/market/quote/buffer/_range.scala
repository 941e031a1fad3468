/*
 * Gives the buffer an indexed Quote.Range view that reads stored bars from real and the pending
 * bar from last.
 */
package com.norretor.market.quote.buffer
import com.norretor.market._

// Index equal to real.size addresses the pending last bar
trait _range extends Quote.Range {self: com.norretor.market.quote.buffer.Buffer =>

  /**
   * With 3 stored bars, indices 0 to 2 read real and index 3 reads last. All eight accessors
   * repeat this test, so any change to the indexing must be made in each of them.
   */
  def apply(i: Int): Quote.Bar = if (i == real.size) last else real(i)
  def start(i: Int): Time = if (i == real.size) last.start else real.start(i)
  def duration(i: Int): Duration = if (i == real.size) last.duration else real.duration(i)
  def open(i: Int): Price = if (i == real.size) last.open else real.open(i)
  def high(i: Int): Price = if (i == real.size) last.high else real.high(i)
  def low(i: Int): Price = if (i == real.size) last.low else real.low(i)
  def close(i: Int): Price = if (i == real.size) last.close else real.close(i)
  def volume(i: Int): Qnty = if (i == real.size) last.volume else real.volume(i)  
}
