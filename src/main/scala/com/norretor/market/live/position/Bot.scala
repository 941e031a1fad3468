package com.norretor.market.live.position

import com.norretor.market.live
import com.norretor.market.time.Time
import com.norretor.market.trading.method.Logic
import com.norretor.market.trading.{Method, Parameter, Status}
import scalqa.gen.void_.Setup
import scalqa.{\/, Opt}
import scalqa.{gen => g, `val` => v}

/**
 * Bot dynamically carries out trading activity during live trading.
 *
 * It is a switching point where position needs to meet account, method, and parameter.
 */
class Bot(val accountBot: live.account.Bot, val position: Position) {

  /** Trading Method */
  def method: Method = accountBot.method

  /** Trading parameters of the account */
  def parameterPro: v.pro.ObservableMutable[Parameter] = accountBot.parameterPro

  /** Method's logic, created if possible according to the filter */
  val logicOpt: Opt[Logic] = if (method filter position.symbol) method.logic(position, method, parameterPro) else \/

  /** Trading status of the position */
  def status                      = _status
  def status_=(s: Status): Unit = {
    val old = status
    // Stored before branching, so the nested status assignments and the tick callback already see
    // the new value.
    _status = s
    if (old != s) {
      // The else pairs with the inner if: logic launches only when leaving Stopped, unless
      // liquidating with zero quantity.
      if (old.isStopped) if (s.isLiquidating && position.qnty == 0.0) status = Status.Stopped // Nothing to sell
      else logicOpt match {
        case \/                  => status = Status.Stopped // No Logic
        // Each tick counts one evaluation; during liquidation, status returns to Stopped once
        // quantity is void.
        case logic: Logic => position.ticker.onChange { accountBot.evalsCountPro.count(); if (status.isLiquidating && position.qnty.isVoid) status = Status.Stopped else logic() }.cancelIf(status.isStopped) // Launch logic
      }
      // Entering liquidation cancels pending buys, whatever the previous status.
      if (s.isLiquidating) position.orders.buys.stream foreach (_.cancel())
    }
  }
  private[this] var _status: Status = Status.Stopped

  /** Closes expired orders for the position */
  def checkOrdersExpiration(tm: Time): Unit = {
    // Only orders with a set (non-void) expiration time that has been reached
    val expiring = position.orders.stream take (order => order.expire.??.take(_ <= tm).nonEmpty)
    expiring foreach (_.cancel())
  }

}

object Bot extends Setup[Bot](new Bot(live.account.Bot.requestVoid, live.position.Position.requestVoid) with g.Void) {
  def apply(accountBot: live.account.Bot, position: Position): Bot = new Bot(accountBot, position)
}
