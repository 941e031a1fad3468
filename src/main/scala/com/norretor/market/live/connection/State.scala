/*
 * Lists the connection states and groups them.
 */
package com.norretor.market.live.connection
import scalqa.gen.*; import util.{*, given}
import scalqa.fx.base.{*, given}
import scalqa.`val`.{*, given}
import com.norretor.market.*

enum State:
  case Void, NeverConnected, Disconnected, Loading, Live

  def isNeverConnected: Boolean = this == State.NeverConnected
  def isDisconnected: Boolean   = this == State.Disconnected
  def isLoading: Boolean        = this == State.Loading
  def isLive: Boolean           = this == State.Live

  /**
   * Loading counts as connected, so Disconnect is offered mid-connect, while Void is neither
   * connected nor nonConnected.
   */
  def isConnected: Boolean      = isLive || isLoading
  def nonConnected: Boolean     = isDisconnected || isNeverConnected

object State extends EnumCompanion[State]
