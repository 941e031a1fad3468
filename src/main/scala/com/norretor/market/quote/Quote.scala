/*
 * Describes a quote as a quantity, a price, an exchange and a creation time, and derives its
 * amount from quantity and price. The companion builds read-only quotes and re-exports the bar,
 * range, ohlcv, settable and type members.
 */
package com.norretor.market
package quote

import base.*, time.*

/**
 * A tick: a signed quantity at a price on an exchange, at its creation time.
 */
trait Quote extends scalqa.gen.able.Tag with scalqa.gen.able.Doc {
  def qnty: Qnty
  def price: Price
  def exchange: Exchange
  def created: Time
  def amount: Amount = qnty ** price

  /**
   * Shows price and created through their tag forms, and shows qnty and exchange as they are.
   */
  def doc: scalqa.gen.Doc = scalqa.gen.Doc(this) += ("qnty", qnty) += ("price", price.tag) += ("exchange", exchange) += ("created", created.tag)
}

object Quote extends scalqa.gen.void_.Setup[Quote](com.norretor.market.util.void_.Quote) {
  /**
   * Creation time defaults to Z.Void and exchange to Exchange.Void, and the values are kept in a
   * private read-only class.
   */
  def apply(quantity: Double, price: Double, created: Time = Z.Void, exchange: Exchange = Exchange.Void): Quote = new zDefault(quantity, price, created, exchange)

  private class zDefault(val qnty: Qnty, val price: Price, val created: Time, val exchange: Exchange) extends Quote

  type Bar   = quote.bar.Bar
  type Range = quote.range.Range
  type Type  = quote.Type

  val Bar   = quote.bar.Bar
  val Range = quote.range.Range
  val Ohlcv = quote.ohlcv.Ohlcv
  val M     = quote.M
  val OM    = quote.OM
  val Type  = quote.Type
}
