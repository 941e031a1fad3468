package com.norretor.market.trading.set
import com.norretor.market.quote.Quote
import com.norretor.market.trading.*
import scalqa.`val`.collection.Observable
import scalqa.`val`.{Opt, Stream}
import com.norretor.market.base.{Price, Side}

/**
 * Combines a quote set with Observable behaviour over the same elements.
 */
trait O[A <: Quote] extends Set[A], Observable[A]:
  /** The quotes of the side, best price first: bids from the highest, asks from the lowest */
  def sideSortedStream(s: Side): Stream[A] = stream.take(s(_)).sort(using Ordering.by[A, Double](_.price.value * (if s.isShort then 1 else -1)))
  /** The best price of the side, void when it has no quotes */
  def currentOpt(s: Side): Opt[Price] = sideSortedStream(s).read_Opt.map(_.price)
