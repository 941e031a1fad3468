package com.norretor.market.quote.ohlcv

object Ohlcv {
  case class Default(val open: Double, val high: Double, val low: Double, val close: Double, val volume: Double) extends Ohlcv
  /**
   * Returns Default, not Ohlcv, so callers keep case-class copy and equality.
   */
  def apply(open:Double, high:Double, low:Double, close:Double, volume:Double): Default = Default(open, high, low, close, volume)
}
