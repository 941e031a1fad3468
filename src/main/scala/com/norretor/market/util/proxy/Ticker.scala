/*
 * Exposes another ticker as this one: each member reads real on every call, so nothing is cached
 * and the values follow real as it changes.
 */
package com.norretor.market.util.proxy

import com.norretor.market.{tape, ticker}
import com.norretor.market.symbol.Symbol

/**
 * Forwards every member of a ticker to real.
 */
trait Ticker extends ticker.Ticker with scalqa.j.util.Proxy[ticker.Ticker] {
  override def symbol: Symbol     = real.symbol
  override def Tape: tape.Tape    = real.Tape
  override def Last: ticker.Quote = real.Last
  override def Ask: ticker.Quote  = real.Ask
  override def Bid: ticker.Quote  = real.Bid
  override def open: Double       = real.open
  override def high: Double       = real.high
  override def low: Double        = real.low
  override def close: Double      = real.close
  override def volume: Double     = real.volume
  override def averageDay: Double = real.averageDay
  override def change: Double     = real.change
  override def spread: Double     = real.spread

  /**
   * The listener goes to real unevaluated, so it registers there, and the returned Control is
   * real's.
   */
  override def onChange[U](l: => U): scalqa.gen.event.Control = real.onChange(l)
}

object Ticker
