package com.norretor.market.live.order

import scalqa.lang.string.opaque.Data

object Id extends Data[Id]("Order.Id"):
  def apply(v: String): Id = v.asInstanceOf[Id]
  def apply(v: Int): Id = v.toString.asInstanceOf[Id]
  /** Lets a text stand where an order id is expected */
  given Conversion[String, Id] = apply(_)
  /**
   * Throws NumberFormatException when the id text is not an integer.
   */
  extension (x: Id) def toInt: Int = x.toString.toInt

  object TYPE:
    opaque type DEF <: String = String

type Id = Id.TYPE.DEF
