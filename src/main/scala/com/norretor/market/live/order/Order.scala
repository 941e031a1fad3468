package com.norretor.market.live.order

import scalqa.gen.void.Setup
import scalqa.`val`.pro.Observable

/**
 * A live order: kept here with its status and sent to an exchange, whose confirmed copy of it is
 * the remote order.
 */
trait Order extends com.norretor.market.order.Order:
  def id: Id
  def status_* : Observable[Status]
  def status: Status = status_*()
  /** The order as the exchange has it */
  def remote: com.norretor.market.order.Order
  def position: com.norretor.market.live.position.Position
  def submit(): Unit
  def refresh(): Unit

/**
 * Mixing in _package lets callers write Order.Status, Order.Id and similar.
 */
object Order extends Setup[Order](com.norretor.market.util.void_.Order) with _package
