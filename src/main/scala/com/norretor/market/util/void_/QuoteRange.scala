/*
 * Defines an empty, void quote range: size is 0, so no index is valid, and every indexed accessor
 * throws IllegalStateException instead of returning a bar or a bar field.
 */
package com.norretor.market.util.void_

import com.norretor.market.base.{Duration, Price, Qnty}
import com.norretor.market.time.Time
import com.norretor.market.quote.bar.Bar
import scalqa.gen.event.Control
import scalqa.`val`.Pack
import scalqa.`val`.idx.observable.Event

object QuoteRange extends com.norretor.market.quote.range.O with scalqa.gen.Void {
  def size = 0
  /**
   * The message holds the index, e.g. apply(3) fails with "i=3"; the field accessors below use the
   * shared VOID request text instead.
   */
  def apply(i: Int): Bar = throw new IllegalStateException(s"i=${i}")

  /**
   * The listener f is ignored and never called, and the void control is returned.
   */
  def onChange[U](f: Pack[Event[Bar]] => U): Control = Control.requestVoid

  def start   (i: Int): Time     = throw new IllegalStateException(scalqa.gen.request.VOID)
  def duration(i: Int): Duration = throw new IllegalStateException(scalqa.gen.request.VOID)
  def open    (i: Int): Price    = throw new IllegalStateException(scalqa.gen.request.VOID)
  def high    (i: Int): Price    = throw new IllegalStateException(scalqa.gen.request.VOID)
  def low     (i: Int): Price    = throw new IllegalStateException(scalqa.gen.request.VOID)
  def close   (i: Int): Price    = throw new IllegalStateException(scalqa.gen.request.VOID)
  def volume  (i: Int): Qnty     = throw new IllegalStateException(scalqa.gen.request.VOID)
}
