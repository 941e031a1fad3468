/*
 * Reads a quote range's indexed data as a property, returning its last element, or 0.0 when empty.
 */
package com.norretor.market.ticker

import scalqa.`val`.Pro
import com.norretor.market.index.Index

final private[market] class LastValue(d: Index, quote: Quote) extends Pro[Double]:
  val data        = quote.range.index(d)
  override def apply(): Double =
    val s = quote.range.size
    if s == 0 then 0.0 else data(s - 1)
