/*
 * Builds three sample symbol ranges, each pairing a fixed symbol with the quote-range sample of
 * matching size.
 */
package com.norretor.market.symbol.range.x

import com.norretor.market._
import com.norretor.market.quote.range.x.{sample => qr}

object Sample {
  val Small = Symbol.Range(Symbol("Small.n"), qr.Sample.Small)
  val Large = Symbol.Range(Symbol("Large.n"), qr.Sample.Large)
  val Medium = Symbol.Range(Symbol("Medium.n"), qr.Sample.Medium)
}
