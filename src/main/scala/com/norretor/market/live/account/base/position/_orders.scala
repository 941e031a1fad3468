/*
 * Lets a position create and keep its own orders. localOrder builds an order through mkOrder,
 * applies the quote and adds it to an observable list. order does the same steps and then submits
 * the order. The list runs _checkStatusChange on every change before passing the event to super.
 */
package com.norretor.market.live.account.base.position
import scalqa.*
import com.norretor.market.*
import com.norretor.market.live.account.base.Order
import com.norretor.market.order.quote.Quote
import com.norretor.market.trading.Method
import com.norretor.market.live.account.base.position.Position

trait _orders:
  this: Position =>

  // === Local Orders ================================================================================================================
  val _localOrders: Idx.ObservableMutable.X.Basic[Order] = new Idx.ObservableMutable.X.Basic[Order]:
    override def fireChange(e: Pack[Idx.Event[Order]]): Unit =
      // This runs before super.fireChange, so the status check happens ahead of the change event
      // being forwarded.
      _checkStatusChange
      super.fireChange(e)

  // === Methods ====================================================================================================================
  def order(m: Method, q: Quote): Order =
    val v = localOrder(q, m)
    // The order is already in _localOrders when submit runs.
    v.submit()
    v

  def localOrder(q: Quote, m: Method = T.Method.Manual): Order =
    val o = mkOrder(m)
    o := q
    _localOrders add o
    o

  // === Local Procedures ===========================================================================================================
  protected def mkOrder(m: Method): Order
end _orders
