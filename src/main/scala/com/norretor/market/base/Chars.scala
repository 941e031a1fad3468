package com.norretor.market.base

/**
 * Codes must stay distinct because Market.char tests them in order.
 */
object Chars { // Single-character market codes
  val Us     = 'U'
  val Ca     = 'C'
  val Global = 'G'
  val Void   = 'V'
}
