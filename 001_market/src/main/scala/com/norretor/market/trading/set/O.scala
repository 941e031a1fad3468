package com.norretor.market.trading.set
import com.norretor.market.quote.Quote
import com.norretor.market.trading.*
import scalqa.`val`.collection.Observable

/**
 * Combines a quote set with Observable behaviour over the same elements.
 */
trait O[A <: Quote] extends Set[A], Observable[A]
