/*
 * Supplies an inert live order: cancel, refresh and submit return without effect, and every
 * observable holds a fixed value, so status reads ClosedDisposed and fill reads 0.0. The companion
 * object is one ready-made shared instance.
 */
package com.norretor.market.util.void_

import com.norretor.market.base._
import com.norretor.market.live.order.Status
import com.norretor.market.live.position.Position
import com.norretor.market.order.{Type => OrderType}
import com.norretor.market.trading.Method
import scalqa.gen.request.VOID
import scalqa.`val`.pro._

// Void live order: constant empty values, actions do nothing
class Order extends Quote with com.norretor.market.live.order.Order {

  def cancel(): Unit = {}

  val position: Position = Position.Void

  def method: Method = VOID

  def id = com.norretor.market.live.order.Id.void

  def refresh(): Unit = {}

  def submit(): Unit = {}

  def filledPro: Observable[Double] = Observable.constant(0.0)

  def extra: VOID.type = VOID

  def remote: com.norretor.market.order.Order = com.norretor.market.order.Order.Void

  val expirePro: ObservableMutable[Long] = new ConstantPro(com.norretor.market.time.Z.Void)

  val orderTypePro: ObservableMutable[OrderType] = new ConstantPro(OrderType.Lmt)

  val changedPro: Observable[Long] = Observable.constant(com.norretor.market.time.Z.Void)

  /**
   * Constant ClosedDisposed status, so code inspecting this order sees it as already finished.
   */
  val statusPro: Observable[Status] = Observable.constant(Status.ClosedDisposed)

  def status_* = statusPro
  /**
   * Reads the constant observable on each call, always giving 0.0.
   */
  def filled: Qnty = filledPro()
  def orderType: OrderType = orderTypePro()
  def expire: com.norretor.market.time.Time = expirePro()

}

/**
 * Singleton instance usable wherever an Order value is required.
 */
object Order extends Order{}
