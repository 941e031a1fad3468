package com.norretor.market.ticker

import com.norretor.market.quote

/**
 * One of a ticker's quotes: its latest values, its recent list and its range of bars.
 */
trait Quote extends quote.Quote:
  def quoteType: quote.Type
  def list: scalqa.`val`.Idx[quote.Quote]
  def range: quote.range.Range

/**
 * Void setup for Quote. Type is re-exported so callers can reach it through this object.
 */
object Quote extends scalqa.gen.void.Setup[Quote](com.norretor.market.util.void_.Ticker.Quote):
  type Type = com.norretor.market.M.Quote.Type
  val Type = com.norretor.market.M.Quote.Type
