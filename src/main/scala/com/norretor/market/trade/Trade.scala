package com.norretor.market
package trade

import base.{Amount, Exchange, Price, Qnty}
import time.Time

/**
 * The record of fills of one symbol and its summary: the net quantity, the average price of what
 * is open, the fees and the profit or loss. The figures come from trading.set.Calc over the fills.
 */
trait Trade extends symbol.Quote {
  def fills: trading.Idx[Fill]

  /** Figures of the fills, made again on every call */
  def calc: trading.set.Calc = new trading.set.Calc(fills.stream)

  def qnty: Qnty         = calc.qnty
  def price: Price       = calc.price
  def exchange: Exchange = Exchange.Void
  /** Time of the first fill, void when there are none */
  def created: Time      = if (fills.size == 0) Time.void else fills(0).created

  def fee: Amount                     = calc.fee
  def bookedPl: Amount                = calc.bookedPl
  def paperPl(current: Price): Amount = calc.paperPl(current)
  def closedAmount: Amount            = calc.closedAmount
}

object Trade extends scalqa.gen.void_.Setup[Trade](util.void_.Trade)
