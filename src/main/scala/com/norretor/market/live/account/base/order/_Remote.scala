/*
 * Gives an order a nested quote-style copy that hands cancel, fill, method and position to the
 * order itself. readFromLocal pulls the price, quantity, times and exchange into the copy, and
 * writeToLocal pushes them back.
 */
package com.norretor.market.live.account.base.order
import com.norretor.market.*
import com.norretor.market.live.account
import com.norretor.market.trading.Method

trait _Remote { local: account.base.Order =>

  // Quote-based copy of this order, synchronized with the local one by readFromLocal/writeToLocal
  object remote extends M.Order.Quote.M.Default() with order.Order {

    def cancel(): Unit         = local.cancel()
    def filled: Qnty           = local.filled
    def method: Method         = local.method
    def position: Position     = local.position

    def readFromLocal = {
      price = local.price
      qnty = local.qnty
      created = local.created
      exchange = local.exchange
      expire = local.expire
    }

    /**
     * Writes through _update, which skips the checks in Property.update, so writing back never
     * throws on newOnly fields and never marks the order Updated.
     */
    def writeToLocal =
      local.price_*._update(price)
      local.qnty_*._update(qnty)
      local.created_*._update(created)
      local.exchange_*._update(exchange)
      local.expire_*._update(expire)

  }
}
