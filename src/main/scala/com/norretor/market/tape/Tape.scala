package com.norretor.market.tape

import com.norretor.market._
  
/**
 * A source of market data: the tickers of symbols and the time they have reached.
 */
trait Tape {
  def name: String
  def timeModel: time.model.Model
  def Tickers: scalqa.`val`.Lookup[Symbol, ticker.Ticker]
}

/**
 * The companion provides util.void_.Tape as Tape's void value.
 */
object Tape extends scalqa.gen.void_.Setup[Tape](util.void_.Tape)
