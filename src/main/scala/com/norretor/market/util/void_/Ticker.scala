/*
 * Supplies an empty ticker: its price and volume properties are constant NaN, its update times are
 * zero, and its tape, symbol and change subscription all return void objects. The self-type binds
 * the trait to its companion object, which mixes it in as the single instance.
 */
package com.norretor.market
package util.void_

import scalqa._
import com.norretor.market.symbol.Symbol

private[market] trait Ticker extends live.ticker.Ticker with g.Void { this : Ticker.type =>

  /**
   * NaN is used rather than zero, so any arithmetic on these values also yields NaN.
   */
  override val open_*    : Pro.O[Double] = Pro.O.constant(Double.NaN)
  override val high_*    : Pro.O[Double] = Pro.O.constant(Double.NaN)
  override val low_*     : Pro.O[Double] = Pro.O.constant(Double.NaN)
  override val close_*   : Pro.O[Double] = Pro.O.constant(Double.NaN)
  override val volume_*  : Pro.O[Double] = Pro.O.constant(Double.NaN)
  override val spread_*  : Pro.O[Double] = Pro.O.constant(Double.NaN)
  override val change_*  : Pro.O[Double] = Pro.O.constant(Double.NaN)

  // Shared empty quote for Last, Ask and Bid
  object Quote extends live.ticker.Quote with util.void_.Quote {
    def quoteType = com.norretor.market.quote.Type.Void
    val list      = Idx.ObservableMutable.X.Basic[com.norretor.market.quote.Quote]()
    def range     = QuoteRange
  }

  override def Tape : live.tape.Tape = live.tape.Tape.requestVoid
  /**
   * Last, Ask and Bid all return the same Quote object.
   */
  override def Last : live.ticker.Quote = Quote
  override def Ask  : live.ticker.Quote = Quote
  override def Bid  : live.ticker.Quote = Quote

  override def symbol : Symbol = Symbol.requestVoid

  /**
   * The by-name argument f is never evaluated, so no callback ever runs.
   */
  override def onChange[U](f : => U) : g.Control = g.Control.requestVoid

  override def updateTime     : Long   = 0L
  override def updateOhlvTime : Long   = 0L
  override def averageDay     : Double = Double.NaN

}

private[market] object Ticker extends live.ticker.Ticker with Ticker
