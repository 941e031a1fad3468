package com.norretor.market.ticker

/**
 * Void setup for Ticker, re-exporting Quote so it is reachable as Ticker.Quote.
 */
object Ticker extends scalqa.gen.void.Setup[Ticker](com.norretor.market.util.void.Ticker):
  type Quote = com.norretor.market.ticker.Quote
  val Quote = com.norretor.market.ticker.Quote
