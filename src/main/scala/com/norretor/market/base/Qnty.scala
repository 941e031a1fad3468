/*
 * Defines Qnty as an opaque Double whose companion builds it from Double or Long, treats zero as
 * void and maps VOID to zero; extensions derive a side from the sign, match signs to a side, price
 * into Amount and compare magnitudes.
 */
package com.norretor.market.base
import com.norretor.market.util.Number
import com.norretor.market.*
import scalqa.gen.request.VOID

type Qnty = Qnty.TYPE.DEF

object Qnty extends scalqa.lang.double_.opaque.data.Numerical[Qnty]("Qnty"):

  object TYPE:
    opaque type DEF <: Double = scalqa.lang.Double.Opaque

  inline def apply(v: Double) = v.asInstanceOf[Qnty]
  inline def apply(v: Long)   = v.toDouble.asInstanceOf[Qnty]

  override def value_isVoid(v: Qnty) = v == 0
  override def value_tag(v: Qnty)    = v.toString

  implicit inline def implicitRequest(inline v: VOID): Qnty = apply(0L)

  given x: Number[Qnty] with
    extension (x: Qnty)
      inline def lots: Lots =
        Lots(x)
      inline def **(v: Price): Amount =
        (x.value * v.value).asInstanceOf[Amount]
      inline def isLong: Boolean =
        x.value > 0
      inline def isShort: Boolean =
        x.value < 0
      inline def side: Side =
        if (x.value >= 0) Side.Buy else Side.Sell
      def sided(s: Side): Qnty =
        val side = if (x >= 0) Side.Buy else Side.Sell
        // Zero counts as Buy; e.g. x = -5 with s = Buy becomes 5.
        if (side == s) x else -x
      // True when both have the same sign and x is at least as large in magnitude
      def >>=(that: Qnty): Boolean =
        // With x = 0 both branches fail, so the result is false.
        if (x > 0) that > 0 && x >= that else that < 0 && x <= that
