package com.norretor.market

package order

/**
 * An order: a quote of what is to be bought (quantity above 0) or sold (below 0), at what price
 * and until when, placed by a trading method for a position.
 */
trait Order extends order.quote.Quote {
  /** Quantity filled so far, signed like qnty */
  def filled: base.Qnty
  def method: trading.Method
  def position: com.norretor.market.position.Position
  def cancel(): Unit
}

/**
 * Companion takes its Void instance from util.void_.Order.
 */
object Order extends scalqa.gen.void_.Setup[Order](com.norretor.market.util.void_.Order) {
  type Quote = order.quote.Quote
  val Quote  = order.quote.Quote
  type Type  = order.Type
  val Type   = order.Type
}
