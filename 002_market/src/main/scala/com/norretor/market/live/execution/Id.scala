package com.norretor.market.live.execution
import scalqa.lang.string.opaque.Data

type Id = Id.TYPE.DEF

object Id extends Data[Id]("Execution.Id"):
  def apply(v: String): Id = v.asInstanceOf[Id]
  /**
   * Stored as its decimal text, so Id(42) equals Id("42").
   */
  def apply(v: Int): Id = v.toString.asInstanceOf[Id]

  object TYPE:
    opaque type DEF = scalqa.lang.String.Opaque
