/*
 * Market is an enum of market codes, each holding a one-character code from Chars. It derives a
 * country, currency, default exchange and time line, and its companion resolves a Market from a
 * code or a name.
 */
package com.norretor.market.base

import scalqa.*
import com.norretor.market.time.line.Line

//======================================================================================================================
//                                              MARKET
//======================================================================================================================


enum Market(val char: Char):
  case Void   extends Market(Chars.Void) with scalqa.gen.Void
  case Us     extends Market(Chars.Us)
  case Ca     extends Market(Chars.Ca)
  case Global extends Market(Chars.Global)

  def isUs    : Boolean = this == Us
  def isCa    : Boolean = this == Ca
  def isGlobal: Boolean = this == Global

  /**
   * Every market other than Ca, including Global and Void, reports Country.Us.
   */
  def country: Country = if this == Ca then Country.Ca else Country.Us

  def currency : Currency =
    if      this == Ca then Currency.Cad
    else if this == Us then Currency.Usd
    else                    Currency.Void

  def defaultExchange : Exchange =
    if      this == Us then Exchange.Us
    else if this == Ca then Exchange.Ca
    else                    Exchange.Void

  /**
   * Only Global gets Line.Void; Void still gets Line.Trading, the same as Us and Ca.
   */
  def timeIdx : Line =
    if this == Global then Line.Void
    else Line.Trading

object Market:
  /**
   * This reverses char for Us, Ca and Global only; Void's own code, like any unknown character,
   * throws IllegalStateException.
   */
  def char(c: Char): Market =
    if      c == Chars.Us     then Us
    else if c == Chars.Ca     then Ca
    else if c == Chars.Global then Global
    else throw IllegalStateException(VOID)

  /**
   * This takes the case name, e.g. "Ca"; the enum's valueOf throws IllegalArgumentException for an
   * unknown name.
   */
  def name(v: String): Market = valueOf(v)
