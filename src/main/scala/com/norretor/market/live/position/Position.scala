package com.norretor.market.live.position

import com.norretor.market.live.position
import scalqa.gen.void_.Setup

import com.norretor.market.util.void_

/**
 * A position of a live account, on a live ticker.
 */
trait Position extends com.norretor.market.position.Position with com.norretor.market.live.ticker.Ticker {
  def account: com.norretor.market.live.account.Account
  def ticker: com.norretor.market.live.ticker.Ticker
  def status: Status
}

/** Active Position */
object Position extends Setup[Position](void_.Position) {
  /**
   * Aliases that let callers write Position.Bot and Position.Status.
   */
  val Bot    = position.Bot
  val Status = position.Status
}
