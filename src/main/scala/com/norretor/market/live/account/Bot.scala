package com.norretor.market.live.account

import com.norretor.market.live
import com.norretor.market.trading.{Method, Parameter}
import scalqa.gen.void_.Setup
import scalqa.`val`.{Idx, Pack}
import scalqa.`val`.pro.ObservableMutable

/**
 * A trading method installed on an account with its parameters. It trades through one position bot
 * for each position of the account.
 */
class Bot(val method: Method, val account: Account, parameter: Parameter) {

  /** The parameters; a change reaches the logics at their next run */
  val parameterPro: ObservableMutable[Parameter] = ObservableMutable(parameter)

  /** How many times the logics of the bot were run */
  object evalsCountPro extends ObservableMutable.X.Basic[Int](0) {
    def count(): Unit = synchronized { update(apply() + 1) }
  }

  private[account] var _positionBots: Pack[live.position.Bot] = Pack.void

  /** The position bots, one per position the bot has reached */
  def positionBots: Idx[live.position.Bot] = _positionBots
}

object Bot extends Setup[Bot](new Bot(Method.void, com.norretor.market.util.void_.Account, Parameter.void) with scalqa.gen.Void)
