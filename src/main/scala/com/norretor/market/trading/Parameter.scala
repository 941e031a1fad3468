/*
 * An immutable bundle of a bot's buy and sell settings, amount and count, built through the
 * companion's apply, which turns a count of zero or less into 1,000,000. The copy methods change
 * one field and call the constructor directly, so they skip that count rule.
 */
package com.norretor.market.trading

import com.norretor.market.*
import com.norretor.market.base.*
import scalqa.gen.void.Setup

/** Bot configuration. */
case class Parameter private (buy: Setting, sell: Setting, amount: Amount, count: Int):

  def copyBuy(buy: Setting): Parameter = {
    new Parameter(buy, this.sell, this.amount, this.count)
  }
  def copySell(sell: Setting): Parameter = {
    new Parameter(this.buy, sell, this.amount, this.count)
  }

  def copyCount(cnt: Int): Parameter = {
    new Parameter(this.buy, this.sell, this.amount, cnt)
  }

  def copyAmount(amnt: Amount): Parameter = {
    new Parameter(this.buy, this.sell, amnt, this.count)
  }

  def tagBrief: String =
    // The default count of 1,000,000 is left out of the tag, so buy Normal, sell More and count
    // 500 give "56-", the amount text, then "-500".
    val scnt = if (this.count == 1000000) "" else s"-${this.count}"
    s"${this.buy.ordinal}${this.sell.ordinal}-${Amount.x.toKString(this.amount)}" + scnt

// The void instance is built with the constructor directly, so its count stays 0
object Parameter extends Setup[Parameter](new Parameter(Setting.Normal, Setting.Normal, 5000.Amount, 0) with Void):
  def apply(buy: Setting, sell: Setting, amount: Amount, count: Int = 1_000_000): Parameter =
    new Parameter(buy, sell, amount, if (count <= 0) 1_000_000 else count)
  override def toString = "Parameter"
