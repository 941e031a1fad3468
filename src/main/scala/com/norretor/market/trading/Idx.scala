/*
 * A quote index that is also a trading Set; apply wraps a plain index in Default.
 */
package com.norretor.market.trading

import com.norretor.market.quote.Quote
import com.norretor.market.trading.idx.Default

trait Idx[+A <: Quote] extends Set[A], scalqa.`val`.Idx[A] // Quotes index

object Idx:
  inline def apply[A <: Quote](l: scalqa.`val`.Idx[A]): Idx[A] = Default(l)
