/*
 * Holds an order's observable terms as properties with plain getters and setters. A write through
 * Property.update does nothing when the value is unchanged. It is rejected on newOnly fields once
 * the order is no longer new, and otherwise it moves a non-new order to Updated. _update writes
 * without these checks, and := copies a quote's terms.
 */
package com.norretor.market.live.account.base.order
import com.norretor.market.*
import com.norretor.market.live.order.Status
import com.norretor.market.live.account
import com.norretor.market.time.{Property as TimeProperty, *}

trait _properties { local: account.base.Order =>

  object qnty_*    extends Property[Qnty](0.0)
  object price_*   extends Property[Price](0.0)
  object created_* extends Property[Time](Z.Void, true)
  object changed_* extends TimeProperty(local.account.Tape.timeModel)

  def changed_=(v: Time): Unit = changed_*()       = v
  object exchange_* extends Property[Exchange](Exchange.Void)
  object expire_* extends Property[Time](Z.Void)

  object orderType_* extends Property[Order.Type](Order.Type.Lmt, true)
  /**
   * A fill change touches only the changed time and never the status, because filled is a plain
   * property and not Property.
   */
  object filled_* extends Pro.OM.X.Basic[Qnty](0.0) { onChange { changed_*.update() } }

  def filled_=(v: Qnty): Unit = filled_*() = v
  def filled: Qnty             = filled_*()

  def qnty: Qnty               = qnty_*()
  def qnty_=(v: Qnty): Unit    = qnty_*() = v
  def price: Price             = price_*()
  def price_=(v: Price): Unit  = price_*() = v
  def exchange: Exchange       = exchange_*()
  def expire: Time             = expire_*()
  def orderType: Order.Type    = orderType_*()

  /** Takes the terms of the quote; the time the order was made stays */
  def :=(q: Order.Quote): Unit = { orderType_*() = q.orderType; qnty = q.qnty; price = q.price; expire_*() = q.expire; exchange_*() = q.exchange }

  // Changes mark the order as updated; newOnly properties may only change while the order is new
  private[order] class Property[A](v: A, newOnly: Boolean = false) extends Pro.OM.X.Basic[A](v) {
    /**
     * Equal values return early. The status is read before the write, so a new order changing its
     * price stays new and an active one becomes Updated, while one already Updated is left as it
     * is.
     */
    override def update(v: A): Unit = if apply() != v then {
      val s = local.status
      if newOnly && !s.isNew then throw IllegalStateException("Cannot change not 'new'")
      super.update(v)
      if !s.isUpdated && !s.isNew then { local.status = Status.Updated }
    }
    private[order] def _update(v: A): Unit = super.update(v)
  }
}
