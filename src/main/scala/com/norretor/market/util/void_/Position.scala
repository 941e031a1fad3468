package com.norretor.market.util.void_

import com.norretor.market.live

/** Void (empty) live position. */
object Position extends live.position.Position with scalqa.gen.Void with Position

/**
 * Void values for every member of a live position; as a ticker it is the void ticker.
 */
private[void_] trait Position extends live.position.Position with com.norretor.market.util.proxy.live.Ticker with scalqa.gen.Void {
  def real    = Ticker
  def fills   = TradingIdx
  def account = Account
  def ticker  = Ticker
  def orders  = TradingIdx
  def changed = com.norretor.market.time.Time.void
  def status  = live.position.Status.Empty
}
