/*
 * Market identifiers are plain strings behind an opaque type, built from text or integers.
 */
package com.norretor.market.base

import scalqa.lang.string.opaque.Data

opaque type Id = String
object Id extends Data[Id]("Market.Id") {
  inline def apply(v: String): Id = v
  inline def apply(v: Int): Id = v.toString

  object TYPE
}
