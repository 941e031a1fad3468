/*
 * Supplies a position's access, account, a new Control on each call, its ticker as real, and a
 * live Set view over the local orders.
 */
package com.norretor.market.live.account.base.position
import com.norretor.market.live.Live
import com.norretor.market.live.account.base.Base
import com.norretor.market.live.account.base.access.Access
import com.norretor.market.live.order.{Order, Set}
import com.norretor.market.live.position.Control

trait _rest:
  this: Position =>

  def Access: Access
  def account: Base
  def control                    = new Control
  def real                       = ticker
  def localOrders: Set[Order]    = Live.Order.Set(_localOrders)
end _rest
