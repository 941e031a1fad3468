/*
 * Prices are doubles under an opaque subtype; zero counts as void and is tagged as a
 * dollar-prefixed float.
 */
package com.norretor.market.base

import scalqa.{*, given}
import scalqa.lang.double_.opaque.data.Numerical

import com.norretor.market.util.Number

opaque type Price <: Double = Double 
object Price extends Numerical[Price]("Price") {
  override def value_isVoid(v: Price): Boolean = v == 0.0

  override def value_tag(v: Price): String = "$" + v.toFloat

  given x: Number[Price] with {
    /**
     * A short side is covered at or below p; any other side, or a void p or side, is covered at or
     * above p.
     */
    extension (x: Price) def isCoveredBy(p: Price, s: Side): Boolean =
      if p.isVoid || s.isVoid || !s.isShort then x >= p else x <= p
  }

  object TYPE
}
