/*
 * Runs the by-name blocks given at construction as connect and disconnect, evaluating them again
 * on each call.
 */
package com.norretor.market.live.connection
import scalqa.gen.*; import event.{*, given}
import scalqa.fx.base.{*, given}
import scalqa.`val`.{*, given}
import com.norretor.market.*

class Default(
  connectFun:    => Unit,
  disconnectFun: => Unit
) extends Base:

  def _connect() = connectFun
  def _disconnect() = disconnectFun
