package com.norretor.market.quote.bar

import com.norretor.market.*

/**
  * Represents OHLCV bar with "real" time start and [[base.Duration]]
  */
trait Bar extends quote.ohlcv.Ohlcv with scalqa.gen.able.Tag with scalqa.gen.able.Doc {
  def start: Time
  def duration: Duration
  def open: Price
  def high: Price
  def low: Price
  def close: Price
  def volume: Qnty

  def end: Time          = start.plus(duration.timeLength)
  def period: Period     = Period(start, end)
  /** The values of the range's indexes at this bar: none here; bars taken from a range give them */
  def inds: Idx[Price]   = Pack.void

  def doc: Doc = Doc(this) += ("start", start.tag) += ("duration", duration.tag) += ("open", open) += ("high", high) += ("low", low) += ("close", close) += ("volume", volume)
}

object Bar {
  type M      = mutable.Mutable
  type Buffer = buffer.Buffer
}
