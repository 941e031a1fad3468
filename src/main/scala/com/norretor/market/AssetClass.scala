/*
 * Maps each asset class to a one-character code from ACChar and back, so a class can be kept as a
 * Char and rebuilt with AssetClass(c).
 */
package com.norretor.market

/** Asset Class */
enum AssetClass(val char: Char):

  /**
   * Void carries 'v' like any other case.
   */
  case Void extends AssetClass(ACChar.Void)
  case Equity extends AssetClass(ACChar.Equity)
  case Index extends AssetClass(ACChar.Index)
  case Cash extends AssetClass(ACChar.Cash)
  case Bond extends AssetClass(ACChar.Bond)
  case Futures extends AssetClass(ACChar.Futures)
  case Option extends AssetClass(ACChar.Option)
  case Other extends AssetClass(ACChar.Other)

  def isEquity: Boolean = this == AssetClass.Equity
  def isCash: Boolean   = this == AssetClass.Cash

object AssetClass:
  // Constructor from char
  def apply(c: Char): AssetClass = c match
    case ACChar.Equity  => Equity
    case ACChar.Index   => Index
    case ACChar.Cash    => Cash
    case ACChar.Bond    => Bond
    case ACChar.Futures => Futures
    case ACChar.Option  => Option
    case ACChar.Other   => Other
    // Only the seven listed codes parse. Any other char, including ACChar.Void, throws
    // IllegalStateException; for example AssetClass('x') throws.
    case _              => throw new IllegalStateException(s"Undefined char: $c")
