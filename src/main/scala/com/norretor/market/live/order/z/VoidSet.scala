/*
 * An empty order set: size zero, an empty stream, constant no-bid and no-ask properties, and
 * listener registrations that hand back a void control, since no order is ever added or removed.
 */
package com.norretor.market.live.order.z
import scalqa._
import com.norretor.market._

import scalqa.`val`.Stream
import scalqa.`val`.pro.{Observable => RxProperty}

object VoidSet extends live.order.Set[Nothing] with gen.Void {

  def size: Int = 0
  def stream: Stream[Nothing] = Stream.void

  def onAdd[U](l: Nothing => U) = gen.event.Control.requestVoid
  def onRemove[U](l: Nothing => U) = gen.event.Control.requestVoid

  def currentBid_?× : RxProperty[ZZ.Opt[live.order.Order]] = RxProperty.constant(ZZ.None);
  /**
   * Ask reuses the bid constant because both always hold none.
   */
  def currentAsk_?× : RxProperty[ZZ.Opt[live.order.Order]] = currentBid_?×

  def currentBidOptPro: RxProperty[ZZ.Opt[Price]] = RxProperty.constant(ZZ.None)
  def currentAskOptPro: RxProperty[ZZ.Opt[Price]] = currentBidOptPro

  /**
   * The set serves as its own empty remote-order set.
   */
  def remoteOrders: trading.Set[order.Order] = this

}
