/*
 * A set of live orders that adds observable best bid and ask prices and limits side-sorted streams
 * to active orders.
 */
package com.norretor.market.live.order

import com.norretor.market.base.{Price, Side}
import com.norretor.market.trading.set.O
import scalqa.`val`.{Opt, Stream, pro}
import scalqa.`val`.idx.Observable

trait Set[ORD <: Order] extends O[ORD]:
  def currentBidOptPro: pro.Observable[Opt[Price]]
  def currentAskOptPro: pro.Observable[Opt[Price]]
  /**
   * Short sides read the ask, every other side the bid; currentOpt below uses the same rule.
   */
  final def currentOptPro(s: Side): pro.Observable[Opt[Price]] = if s.isShort then currentAskOptPro else currentBidOptPro
  def remoteOrders: com.norretor.market.trading.Set[com.norretor.market.order.Order]
  override def currentOpt(s: Side): Opt[Price] = if s.isShort then currentAskOptPro.apply() else currentBidOptPro.apply()
  /**
   * Drops orders whose status is Default or any closed state.
   */
  override def sideSortedStream(s: Side): Stream[ORD] = super.sideSortedStream(s).take(_.status.isActive)

object Set:
  def apply[ORD <: Order](c: Observable[ORD]): Set[ORD] = z.BasicSet(c)
