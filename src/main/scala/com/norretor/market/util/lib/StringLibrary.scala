/*
 * Value-class wrapper that turns a raw string into a price, a quantity, or an account, execution
 * or order id.
 */
package com.norretor.market.util.lib

final class StringLibrary(val real: scala.Predef.String) extends AnyVal {

  def Price = com.norretor.market.lzzDoubleLibrary(real.toDouble).Price
  def Qnty  = com.norretor.market.lzzLongLibrary(real.toLong).Qnty

  def AccountId   = com.norretor.market.Live.Account.Id(real)
  def ExecutionId = com.norretor.market.Live.Execution.Id(real)
  def OrderId     = com.norretor.market.Live.Order.Id(real)

}
