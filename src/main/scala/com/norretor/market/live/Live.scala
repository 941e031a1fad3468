package com.norretor.market.live

/**
 * The live trading names in one place: Live.Account, Live.Order, Live.Execution and the others are
 * both the type and the companion of the live package of that name.
 */
object Live:
  type Account    = account.Account;       val Account    = account.Account
  type Order      = order.Order;           val Order      = order.Order
  type Execution  = execution.Execution;   val Execution  = execution.Execution
  type Position   = position.Position;     val Position   = position.Position
  type Message    = message.Message;       val Message    = message.Message

  /** Live.Market.X is Live.X */
  val Market: Live.type = this

/** An execution, as code in the live packages names it */
type Execution = execution.Execution
