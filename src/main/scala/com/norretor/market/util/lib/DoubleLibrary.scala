package com.norretor.market.util.lib

/**
 * Value class wrapping a Double, read as a Price.
 */
final class DoubleLibrary(private val real: Double) extends AnyVal {
  def Price: com.norretor.market.Price   = real
  def toPrice: com.norretor.market.Price = real
}
