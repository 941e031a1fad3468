/*
 * Wraps a stream of ranges in a lookup proxy keyed by each range's symbol.
 */
package com.norretor.market.trading.data

import scalqa._
import com.norretor.market.Symbol
import com.norretor.market.symbol.range.Range

object Data {
  def apply(v: Stream[Range]): Lookup[Symbol, Range] = new scalqa.j.util.proxy.Lookup[Symbol, Range] { val real = v.toLookup(_.symbol) }
}
