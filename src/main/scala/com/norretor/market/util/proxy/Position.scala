/*
 * Position proxy forwarding account, orders, ticker and changed to real; account is read once at
 * initialization, the others on each call.
 */
package com.norretor.market.util.proxy
import com.norretor.market.util.{proxy => ǝ}

trait Position extends com.norretor.market.position.Position with ǝ.Trade with ǝ.Ticker {
  def real: com.norretor.market.position.Position
  override val account = real.account
  override def orders = real.orders
  override def ticker = real.ticker
  override def changed = real.changed
}
