package com.norretor.market.util.lib

/**
 * Value class wrapping an Int, read as an Amount or a Qnty.
 */
final class IntLibrary(private val real: Int) extends AnyVal {
  def Amount: com.norretor.market.Amount = real.toDouble
  def q: com.norretor.market.Qnty        = com.norretor.market.base.Qnty(real.toLong)
}
