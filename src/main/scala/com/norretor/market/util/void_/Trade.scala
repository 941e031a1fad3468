/*
 * Supplies an empty trade with a void symbol and an empty fills index, held by a single object.
 */
package com.norretor.market
package util.void_

import scalqa._
import com.norretor.market.symbol.Symbol

private[market] trait Trade extends trade.Trade with g.Void { this : Trade.type =>

  override def symbol : Symbol = Symbol.requestVoid
  override def fills: trading.Idx[trade.Fill] = TradingIdx

}

private[market] object Trade extends quote.Quote with symbol.Quote with trade.Trade with Trade
