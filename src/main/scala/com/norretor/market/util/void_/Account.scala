/*
 * Supplies one shared void account whose members answer with fixed placeholders: a void id, tape
 * and properties, zero buying power, no-op publishing and the void order for any order request.
 */
package com.norretor.market.util.void_

import com.norretor.market.live.account.Account as LiveAccount
import com.norretor.market.util.void_
import scalqa.*
import scalqa.gen.Void

object Account
    extends
      LiveAccount,
      Void,
      void_.Account

/**
 * Void values for every member of a live account; orders placed here are the void order.
 */
private[void_] trait Account extends LiveAccount with Void:
  def id                = com.norretor.market.live.account.Id.void
  def Tape              = com.norretor.market.live.tape.Tape.requestVoid
  /**
   * Points to the void Connection singleton, not a live one.
   */
  def connection        = Connection
  def properties        = Pack.void
  def buyingPower       = 0.0
  def publish(m: com.norretor.market.live.message.Message): Unit = {}
  def order(p: com.norretor.market.position.Position, m: com.norretor.market.trading.Method, q: com.norretor.market.order.quote.Quote) = com.norretor.market.order.Order.void
  def doc               = scalqa.gen.Doc("VOID")
