/*
 * Enumerates currencies, including a Void case, with identity checks for Cad and Usd.
 */
package com.norretor.market.base

enum Currency { case Void, Aud, Btc, Cad, Chf, Cny, Czk, Dkk, Eur, Gbp, Hkd, Jpy, Ltc, Nmc, Nok, Nvc, Nzd, Pln, Ppc, Rub, Sek, Sgd, Thb, Trc, Usd
  def isCad : Boolean = this eq Cad
  def isUsd : Boolean = this eq Usd }
object Currency extends scalqa.gen.util.EnumCompanion[Currency]
