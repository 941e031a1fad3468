package com.norretor.market.ticker

import com.norretor.market.*
import com.norretor.market.ticker.Quote

/**
 * The market of one symbol on a tape: its Last, Bid and Ask quotes and the day's open, high, low,
 * close and volume.
 */
trait Ticker extends scalqa.gen.able.Tag with com.norretor.market.symbol.Able:
  def symbol: Symbol
  def Tape: com.norretor.market.tape.Tape
  def Last: Quote
  def Ask: Quote
  def Bid: Quote

  def open: Double
  def high: Double
  def low: Double
  def close: Double
  def volume: Double
  def averageDay: Double

  /** The last price's change from the close */
  def change: Double = if close == 0 then 0 else Last.price - close
  /** Ask less bid */
  def spread: Double = Ask.price - Bid.price

  def quote(t: Quote.Type): Quote = if t.isBid then Bid else if t.isAsk then Ask else Last
  def quoteStream: Stream[Quote]  = Stream(Last, Ask, Bid)

  def onChange[U](l: => U): scalqa.gen.event.Control

  override def tag = symbol.tag

/**
 * Void setup for Ticker, re-exporting Quote so it is reachable as Ticker.Quote.
 */
object Ticker extends scalqa.gen.void.Setup[Ticker](com.norretor.market.util.void_.Ticker):
  type Quote = com.norretor.market.ticker.Quote
  val Quote = com.norretor.market.ticker.Quote
