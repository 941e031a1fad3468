package com.norretor.market.live.order.z
import scalqa._
import scalqa.gen._
import com.norretor.market._

import scalqa.`val`.pro.{Observable => RxProperty}
import scalqa.`val`.pro.observable.X

class BasicSet[ORD <: live.order.Order](real: scalqa.`val`.idx.Observable[ORD]) extends live.order.Set[ORD] {

  def apply(idx: Int) = real(idx)
  def stream = real.stream
  def size = real.size

  def onAdd[U](l: ORD => U) = real.onAdd(l)
  def onRemove[U](l: ORD => U) = real.onRemove(l)

  lazy val currentBid_?× : PropertyWithOpt = new PropertyWithOpt(Side.Buy);
  lazy val currentAsk_?× : PropertyWithOpt = new PropertyWithOpt(Side.Sell);
  lazy val currentBidOptPro = currentBid_?×.map(_.map(_.price))
  lazy val currentAskOptPro = currentAsk_?×.map(_.map(_.price))

  // Creating a property also starts tracking of the remote orders
  protected class PropertyWithOpt(s: Side) extends X.Basic[ZZ.Opt[live.order.Order]](sideSortedStream(s).read_Opt) with able.Refresh { remoteOrders; def refresh() = { value = sideSortedStream(s).read_Opt; fireChange() } }

  /**
   * First use subscribes to every existing and later-added order.
   */
  object remoteOrders extends trading.Set[order.Order] with Function[ORD, Unit] {
    BasicSet.this.stream foreach this
    real.onAdd(apply(_))
    /**
     * The active-order count, counted on each call: the listeners of a status change may read it
     * before this set hears of the change.
     */
    def size = stream.count
    /**
     * Each status change refreshes both bid and ask. The listener is
     * cancelled once the order is closed or disposed.
     */
    def apply(o: ORD): Unit = {
      RxProperty.onChangeRun(o.status_*) {
        BasicSet.this.currentBid_?×.refresh()
        BasicSet.this.currentAsk_?×.refresh()
      } cancelIfTrue (o.status.isClosedDisposed)
    }
    def stream = real.stream.take(_.status.isActive).map(_.remote: order.Order)
  }

}
