/*
 * Defines a void tape in which every member is empty or a no-op: a void time model, an empty
 * ticker lookup, this package's Connection, the name "VOID", empty properties and a publish that
 * discards messages.
 */
package com.norretor.market.util.void_

import com.norretor.market.live.tape.{Tape => X}
import com.norretor.market.symbol.Symbol

object Tape extends com.norretor.market.tape.Tape with scalqa.gen.Void with Tape

private[void_] trait Tape extends X with scalqa.gen.Void {
  def timeModel                                      = com.norretor.market.time.model.Model.requestVoid
  // shared empty lookup, viewed with this tape's key and value types
  def Tickers: scalqa.`val`.Lookup[Symbol, com.norretor.market.live.ticker.Ticker] =
    _root_.scalqa.`val`.lookup.stable.z.Void.asInstanceOf[scalqa.`val`.lookup.Stable[Symbol, com.norretor.market.live.ticker.Ticker]]
  /**
   * The listener is ignored and a void control is returned, so subscribing here delivers no ticker
   * events.
   */
  def onChange[U](f: com.norretor.market.live.ticker.Ticker => U): scalqa.gen.event.Control = scalqa.gen.event.Control.requestVoid
  def connection: com.norretor.market.live.connection.Connection = Connection
  def name                                           = "VOID"
  def properties                                     = scalqa.`val`.Pack.void

  override def publish(m  : com.norretor.market.live.message.Message): Unit      = {}
}
