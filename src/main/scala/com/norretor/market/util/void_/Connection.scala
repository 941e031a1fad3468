package com.norretor.market.util.void_

import com.norretor.market.live.connection.Connection as LiveConnection
import com.norretor.market.util.void_
import scalqa.*
import scalqa.gen.Void

/**
 * A Void object usable wherever a live Connection is expected.
 */
object Connection
    extends  LiveConnection,
      Void,
      void_.Connection

/**
 * Void values for every member of a live connection: never connected, and connecting does nothing.
 */
private[void_] trait Connection extends LiveConnection with Void:
  val statePro           = Pro.O.constant(com.norretor.market.live.connection.State.Void)
  val lastMessageTimePro = Pro.O.constant(com.norretor.market.time.Z.Void)
  def connect(): Unit    = {}
  def disconnect(): Unit = {}
  def activateLoading(loadingTrigger: => Boolean): Unit = {}
