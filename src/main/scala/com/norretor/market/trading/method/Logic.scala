package com.norretor.market.trading.method

import com.norretor.market._
import com.norretor.market.base.Amount
import com.norretor.market.order.quote.Quote
import com.norretor.market.order.{Order, Type}
import com.norretor.market.symbol
import com.norretor.market.time.Z
import com.norretor.market.trading.{Method, Parameter}
import com.norretor.market.util.proxy
import scalqa.gen.time.Length
import scalqa.`val`.Pro

class Logic(val method: Method, val position: Position, val buy: com.norretor.market.trading.method.buy.Logic, val sell: com.norretor.market.trading.method.sell.Logic) extends (() => Unit) with Able.Tag with Able.Doc:
  private val isLong = method.side.isLong

  def doc = Doc(this)._add("method", method.id)._add("symbol", position.symbol)

  def initializeDay(): Unit =
    buy .initializeDay()
    sell.initializeDay()

  def apply(): Unit = evaluate()

  private def evaluate(): Unit = {
    // Read once so every expiration check below uses the same instant.
    val t = position.account.Tape.timeModel.time // Scope time for the "apply"

    //----------------------------------------------------------------------------------------------------------------------
    // Cancel specified orders -> orders are cancel if they have an expiration time and we reached the expiration time
    position.orders.stream.drop(_.expire.isVoid).take(_.expire <= t).foreach(_.cancel())

    //----------------------------------------------------------------------------------------------------------------------
    // No further updates should be done to the state of the method if we have orders -> No buy/sell
    if (position.orders.size != 0) return

    // toInt truncates toward zero, so a fractional position such as 0.6 or -0.6 counts as flat and
    // triggers the opening evaluation.
    val q = position.qnty.toInt
    if (isLong) {
      // If we have no position -> buy evaluation
      if (q == 0 && buy.evaluateBuy()) buy.generateBuy()
      // If we have a position -> sell evaluation
      else if (q > 0 && sell.evaluateSell()) sell.generateSell()
    }
    else {
      // Short side mirrors the long one: when flat, a sell opens the position, and a buy only
      // covers an existing short.
      if (q == 0 && sell.evaluateSell()) sell.generateSell()
      else if (q < 0 && buy.evaluateBuy()) buy.generateBuy()
    }

  }

object Logic:
  abstract class Base(val real: Position, val method: Method, parameter_* : Pro[Parameter])
    extends Able.Tag with Able.Doc with com.norretor.market.quote.Quote with symbol.Quote with Trade with Ticker with Position
      with proxy.Trade with proxy.Ticker with proxy.Position:
    /**
     * Read from the Pro on every call, so a changed parameter takes effect without rebuilding.
     */
    def parameter: Parameter = parameter_*()

    def initializeDay(): Unit = {}

    def order(q: Double, p: Double, expire: Length, t: Type = Type.Lmt): Order =
      // A void length means no expiration; otherwise the expiry is absolute, current tape time
      // plus the length, which apply later compares against.
      real.account.order(real, method, Quote(t, q, p, if (expire.isVoid) Z.Void else Tape.timeModel.time + expire))

    def buyAmount (a: Double, p: Double, exp: Length, t: Type = Type.Lmt): Order = order(Amount.x.toRoundQnty(a, p), p, exp, t)
