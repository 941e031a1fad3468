/*
 * Keeps a registry of active orders by id and notifies listeners when it changes.
 */
package com.norretor.market.live.account.base
package access

import scalqa.gen.event.store.Provider
import scalqa.gen.event.observable.X
import com.norretor.market.Lookup

import com.norretor.market.live.Live
import Live.Market.Order
 
trait _Orders:
  self: Access =>

  lazy val Orders: Orders = new Orders
    
  class Orders extends scalqa.j.util.proxy.Lookup[Order.Id, Order], Provider, X.Basis:
    
    val real: Lookup.M[Order.Id, Order] = Lookup.M()
    
    def unregister(o: Order) =
      assert(!o.status.isActive)
      real.remove(o.id)
    
    /**
     * Only active orders with a non-void id enter, and unregister accepts only inactive ones, so
     * removal must follow a status change.
     */
    def register(o: Order): Unit =
      assert(o.status.isActive)
      assert(!o.id.isVoid)
      real.put(o.id, o)
      
    def _fireChange: Int = 
      fireAnyChange
    
    /**
     * Clears the map and every account position's local orders, then fires a single change.
     */
    def removeAllLocalOrders: Int =
      real.clear()
      accounts.stream.flatMap(_.Positions.stream).foreach(_._localOrders.clear())
      fireAnyChange
