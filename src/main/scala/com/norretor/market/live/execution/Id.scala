package com.norretor.market.live.execution
import scalqa.lang.string.opaque.Data

type Id = Id.TYPE.DEF

object Id extends Data[Id]("Execution.Id"):
  def apply(v: String): Id = v.asInstanceOf[Id]
  /**
   * Stored as its decimal text, so Id(42) equals Id("42").
   */
  def apply(v: Int): Id = v.toString.asInstanceOf[Id]
  /** Lets a text stand where an execution id is expected */
  given Conversion[String, Id] = apply(_)

  object TYPE:
    opaque type DEF = scalqa.lang.String.Opaque
