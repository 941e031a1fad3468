/*
 * An empty bar range: it reports zero bars and the void symbol, and every indexed accessor,
 * whole-bar or per-field, throws IllegalStateException with VOID instead of returning a value.
 */
package com.norretor.market.util.void_

import com.norretor.market.base.{Duration, Price, Qnty}
import com.norretor.market.time.Time
import com.norretor.market.quote.bar.Bar
import scalqa.gen.request.VOID

object SymbolRange extends com.norretor.market.symbol.range.Range with scalqa.gen.Void {
  def symbol = com.norretor.market.symbol.Symbol.requestVoid

  /**
   * Callers must check size before indexing, since every accessor below throws
   * IllegalStateException carrying VOID.
   */
  def size = 0

  /**
   * Any index, including 0 or a negative one, throws, since an empty range has no valid index to
   * check against.
   */
  def apply(idx: Int): Bar = throw new IllegalStateException(VOID)
  
  def start(i: Int): Time = throw new IllegalStateException(VOID)

  def duration(i: Int): Duration = throw new IllegalStateException(VOID)

  def open(i: Int): Price  = throw new IllegalStateException(VOID)

  def high(i: Int): Price  = throw new IllegalStateException(VOID)

  def low(i: Int): Price  = throw new IllegalStateException(VOID)

  def close(i: Int): Price  = throw new IllegalStateException(VOID)

  def volume(i: Int): Qnty   = throw new IllegalStateException(VOID)
}
