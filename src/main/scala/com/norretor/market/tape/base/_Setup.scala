/*
 * Requires a Base to supply a BaseSetup that builds tickers per symbol and, by default, one-minute
 * buffered quotes.
 */
package com.norretor.market.tape.base

import com.norretor.market._
import com.norretor.market.quote.{Type => QuoteType}

trait _Setup { self: Base =>
  def setup: BaseSetup  
  
  abstract class BaseSetup {
    def mkQuote(t: QuoteType): BaseQuote = BaseQuote(t, _1_Minute)
    def mkTicker(symbol: Symbol): BaseTicker
  }
}
