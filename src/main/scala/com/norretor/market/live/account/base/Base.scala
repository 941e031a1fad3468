/*
 * Lays the shared groundwork for a live account. Positions are made per symbol by the subclass's
 * mkPosition from the tape's tickers. Outgoing messages are stamped with the account name and
 * handed to Access. Position status changes travel through one event store. The connection
 * forwards to Access's connection but holds back Live until the tape connection is live too.
 */
package com.norretor.market.live.account.base

import scalqa.{*, given}
import scalqa.gen.event
import scalqa.`val`.pro.Observable
import com.norretor.market
import com.norretor.market.*
import com.norretor.market.live.message.{Message, Service}
import com.norretor.market.live.connection.State
import com.norretor.market.live.connection.State.*
import com.norretor.market.util.proxy

abstract class Base extends market.account.Base, Service, live.account.Account, _properties, _bots:
  self =>

  val eventStore = event.Store()

  val Control:live.account.Control = new live.account.Control {}

  def Access:live.account.base.access.Access

  type Position = live.account.base.position.Position

  /**
   * Positions are keyed by symbol; one that is missing is made by mkPosition from that symbol's
   * tape ticker, so subclasses pick the concrete position type.
   */
  val Positions:Lookup[market.symbol.Symbol, live.account.base.position.Position] = Lookup.lazySource: symbol =>
      mkPosition(Tape.Tickers.get(symbol))

  def name:String =
    id.toString

  protected def mkPosition(ticker:live.ticker.Ticker):live.account.base.position.Position

  final def publish(m:Message):Unit =
      // The context is set before Access sees the message, so the message carries the sending
      // account's id as text.
      m.context = name
      Access.publish(m)

  /**
   * Handlers get the position, then its new status, then its old status; the returned control
   * manages the subscription.
   */
  def onPositionStatusChange[U](action:(live.position.Position, live.position.Status, live.position.Status) => U):event.Control = eventStore.onEvent3(Base.Id.PositionStatusChange, action)
  private[base] def _firePositionStatusChange(p:live.position.Position, v:live.position.Status, ov:live.position.Status) = eventStore.fireEvent3(Base.Id.PositionStatusChange, p, v, ov)

  val connection:live.connection.Connection =
    new live.connection.Connection with proxy.live.Connection {

      def real: live.connection.Connection =
         self.Access.connection

      // Reported as Loading while the tape connection is not live yet
      override lazy val statePro:Observable[State] =
        // Recomputed when either connection changes: real Live with tape not live gives Loading,
        // both Live gives Live, and any real state that is not live passes through unchanged.
        Observable({ val v = real.state; if v.isLive && !Tape.connection.state.isLive then Loading else v }, real.statePro, Tape.connection.statePro)
    }

object Base:
  /**
   * A position of a live account: the trade of the account's executions of one symbol, read like
   * its ticker, with the account's orders for that symbol.
   */
  trait Position extends market.account.Base.Position, live.position.Position, market.trade.Base, proxy.live.Ticker:
    def account: Base
    def ticker: live.ticker.Ticker
    def localOrders: live.order.Set[live.order.Order]
    def createdPro: market.time.Property
    def changedPro: market.time.Property
    /** changedPro, as orders name it */
    def changed_* : market.time.Property = changedPro

    override def created: Time = createdPro()
    def changed: Time          = changedPro()

    /** The active orders */
    lazy val orders: trading.Set[market.order.Order] = localOrders.remoteOrders

    def fill(e: live.execution.Execution): Unit = super.fill(e)

  // Event keys
  private object Id:
    object PositionStatusChange
