/*
 * Order ids are opaque strings, built unchecked from a String or Int.
 */
package com.norretor.market.live.order

import scalqa.lang.string.opaque.Data

object Id extends Data[Id]("Order.Id"):
  def apply(v: String): Id = v.asInstanceOf[Id]
  def apply(v: Int): Id = v.toString.asInstanceOf[Id]
  /**
   * Throws NumberFormatException for ids that are not decimal integers, such as Id("A1").
   */
  extension (x: Id) def toInt: Int = x.toString.toInt

  object TYPE:
    opaque type DEF <: String = String

type Id = Id.TYPE.DEF
