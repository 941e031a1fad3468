/*
 * Replays one symbol's bar range as a tape that is driven by reads of the time stream. Each read
 * moves a clock either ten minutes forward or onto the next bar. Taking a bar publishes its close
 * and volume through the Last quote. Listeners registered on the single ticker run after every
 * step.
 */
package com.norretor.market
package model.tape.x

import time.{Time, Z}
import time.Time.*
import symbol._
import symbol.range._

import scalqa._

/** The quotes of a quote list */
type Quotes = Idx[quote.Quote]

class RangeIterator(val base: Range) extends model.tape.Tape:

  /**
   * Count of bars taken so far, which is also the size that Last's range reports.
   */
  var size_ : Int = 0

  private var listeners_ : Pack[() => Any] = Pack.void

  /**
   * Starts one second before the first bar's end, or at Z.Void when the range is empty.
   */
  private var time_ : Time = if base.size == 0 then Z.Void else base.end(0) - 1.Second

  def name = base.symbol.tag

  override val timeModel: com.norretor.market.time.model.Default = new com.norretor.market.time.model.Default

  override val Tickers = Lookup.Stable[Symbol, ticker.Ticker](base.symbol -> Ticker)

  object Ticker extends ticker.Ticker:

    val Ask: ticker.Quote = ticker.Quote.requestVoid

    val Bid: ticker.Quote = ticker.Quote.requestVoid

    val Last: ticker.Quote = RangeIterator.this.Last

    def Tape: com.norretor.market.tape.Tape = RangeIterator.this

    def symbol: Symbol = base.symbol

    var open, high, low, close, volume: Double = 0

    def averageDay = 0

    /**
     * Each call appends a callback, and every callback runs after each stream step.
     */
    def onChange[U](l: => U) = { listeners_ = listeners_.join(() => l); gen.event.Control.requestVoid }

  end Ticker

  def list: Quotes = Pack.void

  override val time_~ : Stream[Time] =
    new Stream[Time]:
      // Keeps the tape clock, Last's creation time and the time model equal.
      def setTime(t: Time): Unit =
        time_ = t
        Last.created = t
        timeModel.time = t

      // Steps in 10 minute ticks until the next bar starts or the trading day ends, then takes the bar
      def read_Opt = if size_ == base.size then None
                   else 
                    val ts = time_ + 10.Minutes
                    val t = base.start(size_)
                    // For example, with the clock at 10:00 and the next bar starting at 10:05,
                    // 10:10 is at or past 10:05, so the clock jumps to 10:05 and the bar is taken.
                    // Once the stepped time is past 16:00, the next bar is taken however far away
                    // it starts.
                    if ts >= t || ts.dayTime > _16_00 then
                      setTime(t)
                      Last.price = base.close(size_)
                      Last.qnty = base.volume(size_)
                      size_ += 1
                    else
                      setTime(ts)
                    listeners_.stream.foreach(l => l())
                    time_

  object Last extends Quote.M.Default with ticker.Quote with quote.Quote:
    val range = new quote.range.Range with com.norretor.market.util.proxy.quote.Range:
        def real: quote.range.Range = base
        // Hides the bars not yet replayed.
        override def size: Int = size_

    def list: Quotes = Pack.void

    def quoteType = quote.Type.Last

  end Last

end RangeIterator
