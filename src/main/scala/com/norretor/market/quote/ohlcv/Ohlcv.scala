package com.norretor.market.quote.ohlcv

/**
 * Open, high, low, close and volume.
 */
trait Ohlcv {
  def open: Double
  def high: Double
  def low: Double
  def close: Double
  def volume: Double

  /** Fails if any value is void (zero or NaN) */
  def assertNoVoids: Unit =
    for (n, v) <- List("open" -> open, "high" -> high, "low" -> low, "close" -> close, "volume" -> volume) do
      assert(v != 0 && !v.isNaN, n + " is void")
}

object Ohlcv {
  case class Default(val open: Double, val high: Double, val low: Double, val close: Double, val volume: Double) extends Ohlcv
  /**
   * Returns Default, not Ohlcv, so callers keep case-class copy and equality.
   */
  def apply(open:Double, high:Double, low:Double, close:Double, volume:Double): Default = Default(open, high, low, close, volume)
}
