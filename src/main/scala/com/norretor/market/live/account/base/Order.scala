/*
 * Keeps a live order's id, creation time and status changes: submit and cancel only set pending
 * statuses for sendPendingOrderToExchange, and refresh folds an updated remote copy back in.
 */
package com.norretor.market.live.account.base

import scalqa.{*, given}
import com.norretor.market.*
import com.norretor.market.live.Live
import com.norretor.market.live.order.Id as OrderId
import com.norretor.market.live.account.base.order.{_status, _Remote}

abstract class Order(private var _id:OrderId) extends live.order.Order, account.Base.Order, live.account.base.order._properties, _status, _Remote:

  def this() = this(OrderId.void)

  def Access:live.account.base.access.Access

  def id:OrderId = _id
  def id_=(v:OrderId):Unit =
    // An id can be assigned only once, while still void.
    assert(_id.isVoid)
    _id = v

  def position:live.account.base.position.Position
  def account = position.account

  // Creation time, taken from the tape clock
  protected var _time =
    position.ticker.Tape.timeModel.time

  def created =
      _time

  def cancel():Unit =
    status =
      // Active orders become PendingCancel; any other status goes straight to ClosedDisposed.
      if status.isActive then Live.Order.Status.PendingCancel
      else Live.Order.Status.ClosedDisposed

  def submit():Unit =
    assert(status.isSubmittable, s"Order status is not submittable: $status")
    status =
      if status.isNew then Live.Order.Status.PendingCreate
      else Live.Order.Status.PendingUpdate

  def sendPendingOrderToExchange():Unit

  def refresh():Unit =
    // Only an Updated order takes the remote quantity and price and returns to Submitted.
    if status.isUpdated then
      qnty = remote.qnty
      price = remote.price
      status = Live.Order.Status.Submitted
