package com.norretor.market
package trade

import scalqa.{\/, Opt}
import base.{Amount, Exchange, Price, Qnty}
import time.Time
import symbol.Symbol

/**
 * One match of an order against the market: a signed quantity of one symbol (bought above 0, sold
 * below 0) at one price and time on one exchange, with the commission charged for it.
 */
trait Fill extends symbol.Quote {
  def fee: Amount

  /** The order that was filled, void when the fill came without one */
  def orderOpt: Opt[order.Order] = \/

  override def doc: scalqa.gen.Doc = { val d = super.doc += ("fee", fee); d.id = "Fill"; d }
}

object Fill {
  def apply(qnty: Qnty, symbol: Symbol, price: Price, fee: Amount, created: Time, exchange: Exchange, o: order.Order): Fill =
    new zDefault(qnty, symbol, price, fee, created, exchange, o)

  private class zDefault(val qnty: Qnty, val symbol: Symbol, val price: Price, val fee: Amount, val created: Time, val exchange: Exchange, o: order.Order) extends Fill {
    override def orderOpt: Opt[order.Order] = o
  }
}
