package com.norretor.market.quote.buffer
import com.norretor.market._

/**
 * The pending last bar: ticks fold into it until one falls past its end, which moves it into real
 * and starts the next bar.
 */
trait _Last { self: com.norretor.market.quote.buffer.Buffer =>

  var last: _Last.Last = new _Last.Last(this)

  /**
   * Folds a tick into the last bar; returns true when the tick started a new bar.
   */
  def add(w: Long, q: Double, p: Double, ex: Exchange): Boolean = {
    val t: Time = w
    val fresh = !last.used || t >= last.end
    if (fresh) {
      if (last.used) { real._add(last); last = new _Last.Last(this) }
      last.start = Time.roundTo(t, duration.timeLength, scalqa.gen.math.Rounding.Down)
      last.duration = duration
      last.open = p; last.high = p; last.low = p; last.volume = 0D
      last.used = true
    }
    if (p > last.high) last.high = p
    if (p < last.low) last.low = p
    last.close = p
    last.volume = last.volume + q
    fresh
  }
}

object _Last {
  /** A bar of the buffer's duration, unused until the first tick */
  class Last(b: com.norretor.market.quote.buffer.Buffer) extends quote.bar.mutable.Default {
    var used: Boolean = false
  }
}
