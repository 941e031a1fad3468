/*
 * Country lists the supported countries and maps each one to its currency.
 */
package com.norretor.market.base

import scalqa.gen.util.EnumCompanion

enum Country:
  case Us, Ca, Gb, Se  /*Sweden*/, Eur, Jpn

  def     isUs       : Boolean    = this == Us
  def     isCanada   : Boolean    = this == Ca

  /**
   * Each case maps to exactly one currency, so a new case needs its own branch here.
   */
  def currency: Currency =
    this match
      case Us  => Currency.Usd
      case Ca  => Currency.Cad
      case Gb  => Currency.Gbp
      case Se  => Currency.Sek
      case Eur => Currency.Eur
      case Jpn => Currency.Jpy

object Country extends EnumCompanion[Country]
