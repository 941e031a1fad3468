package com.norretor.market.util.lib

/**
 * Value class wrapping a Long, read as a Qnty.
 */
final class LongLibrary(private val real: Long) extends AnyVal {
  def Qnty: com.norretor.market.Qnty = com.norretor.market.base.Qnty(real)
}
