package com.norretor.market.ticker

/**
 * Void setup for Quote. Type is re-exported so callers can reach it through this object.
 */
object Quote extends scalqa.gen.void.Setup[Quote](com.norretor.market.util.void.Ticker.Quote):
  type Type = com.norretor.market.M.Quote.Type
  val Type = com.norretor.market.M.Quote.Type
