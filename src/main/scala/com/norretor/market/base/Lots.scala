/*
 * Lots wraps a Double quantity as an opaque type, with Numerical support and a Number given.
 */
package com.norretor.market.base

import scalqa.lang.double_.opaque.data.Numerical

import com.norretor.market.util.Number

opaque type Lots <: Double = Double
object Lots extends Numerical[Lots]("Lots") {
  /**
   * No check or rounding is done, so any Double, negative or NaN included, becomes Lots.
   */
  def apply(v: Double): Lots = v
  /**
   * A zero quantity counts as void.
   */
  override def value_isVoid(v: Lots): Boolean = v == 0.0

  given x: Number[Lots] with {}

  object TYPE
}
