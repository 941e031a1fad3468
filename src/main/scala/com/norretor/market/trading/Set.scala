/*
 * Quote sets defined by a stream and a size, both passed by name and evaluated again on each
 * access. The companion supplies the void instance.
 */
package com.norretor.market.trading

import com.norretor.market.quote.Quote
import com.norretor.market.util.void_.TradingIdx
import scalqa.gen.`void`.{Setup as VoidSetup}
import scalqa.`val`.Stream

object Set extends VoidSetup[Set[Nothing]](TradingIdx):
  inline def apply[A <: Quote](it: => Stream[A], len: => Int): Set[A] = new Set[A]:
    def size = len
    def stream = it
  inline def apply[A <: Quote](it: => Stream[A]): Set[A] =
    // Passes the sized stream and its size, so the size comes from the same stream.
    val b = it.enableSize; Set[A](b, b.size)

// Time sorted continuous Quote Set
trait Set[+A <: Quote]:
  def size: Int
  def stream: Stream[A]

  /** The quotes bought: quantity above 0 */
  def buys: Set[A] = Set(stream.take(_.qnty > 0))
