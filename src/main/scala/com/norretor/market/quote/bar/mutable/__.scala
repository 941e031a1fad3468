/*
 * Adds setters to a bar, so that it can be reset to empty values or overwritten from another bar.
 * The companion aliases the concrete Default class.
 */
package com.norretor.market.quote.bar.mutable
import com.norretor.market._
import com.norretor.market.time.Z

trait Mutable extends Quote.Bar {
  def volume_=(q: Qnty): Unit
  def open_=(q: Price): Unit
  def high_=(q: Price): Unit
  def low_=(q: Price): Unit
  def close_=(q: Price): Unit
  def start_=(q: Time): Unit
  def duration_=(d: Duration): Unit
  
  def clear: Unit = {
    open = 0D; high = 0D; low = 0D; close = 0D; volume = 0D
    start = Z.Void; duration = Duration.Void
  }
  
  // Copies all fields from the given bar
  def =:(s: Quote.Bar): Unit = {
    // Because the name ends in a colon, the expression bar =: target runs on target.
    open = s.open; high = s.high; low = s.low; close = s.close; volume = s.volume
    start = s.start; duration = s.duration
  }
}

object Mutable {
  type Default = com.norretor.market.quote.bar.mutable.Default
}
