package com.norretor.market
package position

import base.{Amount, Price}
import time.Time

/**
 * A position: the trade of one symbol in an account, bound to the symbol's ticker and to the
 * account's orders for it. It is read like a ticker, so a strategy sees prices and quantities on
 * the same object.
 */
trait Position extends trade.Trade with ticker.Ticker {
  def account: com.norretor.market.account.Account
  def ticker: com.norretor.market.ticker.Ticker
  /** The active orders */
  def orders: trading.Set[order.Order]
  /** Time of the last change: a fill or an order */
  def changed: Time

  /** Profit or loss of the open quantity at the last price */
  def paperPl: Amount = paperPl(Last.price)
}

/**
 * Companion takes its Void instance from util.void_.Position.
 */
object Position extends scalqa.gen.void_.Setup[Position](com.norretor.market.util.void_.Position)
