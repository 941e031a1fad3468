package com.norretor.market.live.account

import com.norretor.market

/**
 * A live account: an account on a live tape, reached through its connection. It publishes messages
 * for the user.
 */
trait Account extends market.account.Account with market.live.message.Service {
  def id: Id
  def Tape: market.live.tape.Tape
  def connection: market.live.connection.Connection
  def properties: scalqa.`val`.Idx[scalqa.gen.able.Name]
}

object Account {
  type Base = base.Base
  val  Base = base.Base
  type Id   = market.live.account.Id
  val  Id   = market.live.account.Id
}
