/*
 * Stands in for another trade by reading each summary figure from real on every call instead of
 * recomputing it here; calc itself is inherited, so calling it on the proxy rebuilds the figures
 * from real's fills.
 */
package com.norretor.market.util.proxy

import com.norretor.market.{trade, trading}
import com.norretor.market.base.{Amount, Exchange, Price, Qnty}
import com.norretor.market.symbol.Symbol
import com.norretor.market.time.Time

/**
 * Forwards every member of a trade to real.
 */
trait Trade extends trade.Trade with scalqa.j.util.Proxy[trade.Trade] {
  override def symbol: Symbol                  = real.symbol
  override def fills: trading.Idx[trade.Fill]  = real.fills
  /**
   * Overrides the calc-based default, so the figure is real's own, however real computes it.
   */
  override def qnty: Qnty                      = real.qnty
  override def price: Price                    = real.price
  override def exchange: Exchange              = real.exchange
  override def created: Time                   = real.created
  override def fee: Amount                     = real.fee
  override def bookedPl: Amount                = real.bookedPl
  override def paperPl(current: Price): Amount = real.paperPl(current)
  override def closedAmount: Amount            = real.closedAmount
}

object Trade
