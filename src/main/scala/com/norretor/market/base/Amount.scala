/*
 * Amount is an opaque Double type for a total (quantity times price). Its companion adds number
 * helpers that give a bucket index, a short "K" text and a quantity rounded from an amount and a
 * price, and it treats zero as the void value.
 */
package com.norretor.market.base

//======================================================================================================================
//                                              OPAQUE DOUBLE
//======================================================================================================================


opaque type Amount <: Double = Double // Total amount (quantity x price)

object Amount extends scalqa.lang.double_.opaque.data.Numerical[Amount]("Amount"):
  // Number helpers for amounts
  object x extends com.norretor.market.util.Number[Amount]:
    /**
     * Zero maps to 0; any other amount gives abs(whole part)/1000 + 1 in Double division, e.g.
     * 2500 gives 3.5.
     */
    override def index(x: Amount): java.lang.Number  = if x == 0.0 then 0 else math.abs(x.toInt.toDouble) / 1000 + 1
    override def toKString(x: Amount)                = if x < 1000 then x.toString else (x.toInt / 1000).toString + "K"
    def toRoundQnty   (x: Amount, price: Double): Double = // Round quantity down to a multiple of 100, or to 75/50/25/10 below 100
      val q = (x / price).toLong
      val l = q / 100
      val y =
        // With amount 5000 and price 12, q is 416 and the result is 400; q from 11 to 24 gives 10.
        // When the amount buys no whole unit, the result is 1, not 0.
        if q == 0 then 1
        else if l > 0 then l * 100
        else if q >= 75 then 75
        else if q >= 50 then 50
        else if q >= 25 then 25
        else if q > 10 then 10
        else q
      y.toDouble

  object TYPE
  /**
   * An amount of exactly 0.0 counts as void.
   */
  override def value_isVoid(v: Amount): Boolean = v == 0.0
