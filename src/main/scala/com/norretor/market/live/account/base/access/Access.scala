/*
 * Joins a message service to execution, order and account lookups, with subclasses supplying the
 * tape and the connection.
 */
package com.norretor.market.live.account.base.access

import com.norretor.market.live.connection.Connection
import com.norretor.market.live.message.Service
import com.norretor.market.live.tape.Tape

abstract class Access extends Service.Default with _Executions with _Orders with _Accounts:  

  def Tape: Tape
  def connection: Connection
