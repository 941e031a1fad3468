/*
 * Reacts to a status change of an order: it checks the change with the position and notifies order
 * listeners. It also sends pending orders to the exchange, registers orders as they become active,
 * and removes closed ones from the registry and the position.
 */
package com.norretor.market.live.account.base.order
import com.norretor.market.*
import com.norretor.market.live.order.Status
import com.norretor.market.live.account

trait _status { self: account.base.Order =>

  def status_=(v: Status): Unit = status_*() = v

  object status_* extends Pro.OM.X.Basic[Status](Status.Default) {
    this onValueChangeWithOld { (v, o) =>
      self.position._checkStatusChange

      self.Access.Orders._fireChange

      if v.isPending then {
        self.position.changed_*.update()
        self.changed_*.update()
        self.sendPendingOrderToExchange()
      }

      // Registers only on the step into an active state, so moving between active states never
      // registers twice. The order's id must not be void.
      if v.isActive && !o.isActive then {
        assert(!Id.givenVoidTag.isVoid(self.id), "Void order id")
        self.Access.Orders.register(self)
      }

      if v.isClosedDisposed then {
        self.Access.Orders.unregister(self)
        self.position._localOrders.remove(self)
      }
    }
  }
}
