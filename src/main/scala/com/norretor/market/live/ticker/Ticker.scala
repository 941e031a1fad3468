package com.norretor.market.live.ticker

import com.norretor.market.util
import scalqa.gen.void.Setup
import scalqa.`val`.pro.Observable

/**
 * A ticker of a live tape: its values can be observed, and it knows when it was last updated.
 */
trait Ticker extends com.norretor.market.ticker.Ticker {
  def Last: Quote
  def Ask: Quote
  def Bid: Quote
  def Tape: com.norretor.market.live.tape.Tape

  def open_*   : Observable[Double]
  def high_*   : Observable[Double]
  def low_*    : Observable[Double]
  def close_*  : Observable[Double]
  def volume_* : Observable[Double]
  def change_* : Observable[Double]
  def spread_* : Observable[Double]

  override def open: Double   = open_*()
  override def high: Double   = high_*()
  override def low: Double    = low_*()
  override def close: Double  = close_*()
  override def volume: Double = volume_*()

  def updateTime: Long
  def updateOhlvTime: Long

  /**
   * True while the ticker keeps making new highs or lows: the last one came less than a minute
   * before its last update. A ticker cleared since (its update time void) is not hot.
   */
  def isHot: Boolean = updateOhlvTime > com.norretor.market.time.Z.Void && updateTime >= updateOhlvTime && updateTime - updateOhlvTime < 60 * com.norretor.market.time.Time.second
}

/**
 * Setup for Ticker whose void instance is util.void_.Ticker.
 */
object Ticker extends Setup[Ticker](util.void_.Ticker)
