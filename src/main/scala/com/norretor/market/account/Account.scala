package com.norretor.market.account
import scalqa.gen.void_.Setup
import com.norretor.market.{position, tape, trading}

/**
 * An account: it holds positions on a tape and places their orders.
 */
trait Account extends scalqa.gen.able.Tag with scalqa.gen.able.Doc {
  def Tape: tape.Tape

  def buyingPower: Double

  def order(p: position.Position, m: trading.Method, q: com.norretor.market.order.quote.Quote): com.norretor.market.order.Order
}

/**
 * Companion set up with the util void_ Account as its void value.
 */
object Account extends Setup[Account](com.norretor.market.util.void_.Account)
