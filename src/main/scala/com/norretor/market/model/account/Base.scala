/*
 * Base for an account whose positions own, place and fill orders. Each position builds its trading
 * logic once from the account's method and parameters, then hands v() to its ticker's onChange.
 * Every order a position builds enters the account-wide orderHistory and takes a number from the
 * account's shared sequence, and order() also puts it in the position's open list. Applying a fill
 * to an order counts it, forwards it to the position, stamps changed, and cancels the order once
 * filled >>= qnty holds.
 */
package com.norretor.market.model.account

import scalqa.*
import scalqa.`val`.{Collection, Pro}
import scalqa.`val`.idx.Mutable
import scalqa.lang.anyref.g.Buffer
import com.norretor.market
import com.norretor.market.{model, symbol}
import com.norretor.market.base.{Amount, Exchange, Qnty}
import com.norretor.market.base.Price
import com.norretor.market.base.Qnty.x.*
import com.norretor.market.order.Type
import com.norretor.market.time.{Time, Z}
import com.norretor.market.trade.Fill
import com.norretor.market.trading.Method
import com.norretor.market.trading.method.Logic
import com.norretor.market.util.int_.Sequence

abstract class Base extends market.account.Base, Account:
  /**
   * One counter for the whole account, so orders of every position draw their numbers from it.
   */
  private val                         seq           =  Sequence()
  val                                 orderHistory: Mutable[model.Order]  =  Buffer[model.Order]()
  def                  Positions:   Collection[PositionBase]
  type Position = PositionBase

  trait PositionBase extends market.account.Base.Position, model.Position, market.trade.Base, market.util.proxy.Ticker:

    // index of the first fill of the currently open position
    private var strt  =  0
    /**
     * Open orders only; cancel() removes an entry here, while orderHistory keeps it.
     */
    private[Base] val orders_ : Mutable[OrderBase]  =  Buffer[OrderBase]()
    // cached average price, cleared on every fill
    private var priceOpt: Opt[Double]  =  \/
    var changed: Time  =  Time.void

    final val logic: Logic =
      val v = Base.this.method.logic(this, Base.this.method, Pro(Base.this.parameters))
      ticker.onChange(v())
      v

    def real: market.ticker.Ticker  =  ticker
    def mkOrder(q: market.order.quote.Quote): OrderBase

    def account: Base  =  Base.this

    override def orders: market.trading.Set[model.Order]  =  market.T.Set(orders_.stream)

    def order(m: Method, q: market.order.quote.Quote): OrderBase =
      changed = Tape.timeModel.time
      val v = mkOrder(q)
      orders_.add(v)
      v

    final override def fill(v: Fill) =
      // Being flat before this fill means it opens a new position, so strt points at its index:
      // after 3 fills that bring qnty back to zero, strt becomes 3. Clearing priceOpt makes the
      // next price call recompute.
      if qnty == 0 then strt = fills.size
      priceOpt = \/
      super.fill(v)

    final override def price: Price =
      priceOpt or {
        val q = qnty
        priceOpt =
          // Sums amounts of fills in the position's direction since strt, divided by their quantity:
          // amounts 1000 and 1100 for 20 shares give 105.0. When flat, nothing is cached and 0.0 is returned.
          if q > 0 then Opt(fills.stream.dropFirst(strt).take(_.qnty > 0).map(_.amount: Amount).sum / fills.stream.dropFirst(strt).take(_.qnty > 0).map(_.qnty: Qnty).sum)
          else if q < 0 then Opt(fills.stream.dropFirst(strt).take(_.qnty < 0).map(_.amount: Amount).sum / fills.stream.dropFirst(strt).take(_.qnty < 0).map(_.qnty: Qnty).sum)
          else \/
        priceOpt or 0.0
      }

    class OrderBase(val orderType: Type, val qnty: Qnty, val price: Price, val expire: Time = Z.Void, val exchange: Exchange = Exchange.Void, val created: Time = Tape.timeModel.time)
     extends market.order.quote.Quote, market.symbol.Quote, market.order.Order, market.account.Base.Order, model.Order:

      /**
       * A void created time on the quote is replaced by the current tape time.
       */
      def this(q: market.order.quote.Quote) =  this(q.orderType, q.qnty, q.price, q.expire, q.exchange, q.created or Tape.timeModel.time)
      // Runs for every OrderBase, so orders built by mkOrder land in orderHistory even if order()
      // never adds them to orders_.
      Base.this.orderHistory.add(this)

      var filled  =  0.0
      val position: PositionBase  =  PositionBase.this
      def symbol                  =  position.symbol
      val number = Base.this.seq.next

      object fills extends Buffer[Fill]

      def method: Method       = Base.this.method

      def cancel(): Unit  =
        PositionBase.this.changed = PositionBase.this.Tape.timeModel.time
        PositionBase.this.orders_.remove(this)

      def apply(v: Fill): Unit  =
        // filled grows before the check, so the fill that completes the quantity is also the one
        // that cancels the order.
        filled    +=  v.qnty;  fills.add(v);  position.fill(v);  PositionBase.this.changed = PositionBase.this.Tape.timeModel.time;  if filled >>= qnty then cancel()

end Base
