/*
 * Forwards each Connection member declared here to the wrapped `real` connection, so an
 * implementer supplies only `real` and overrides what differs. activateLoading passes its by-name
 * argument on without evaluating it.
 */
package com.norretor.market.util.proxy.live

trait Connection extends com.norretor.market.live.connection.Connection with scalqa.j.util.Proxy[com.norretor.market.live.connection.Connection] {
  override def statePro : scalqa.`val`.pro.Observable[com.norretor.market.live.connection.State] = real.statePro
  override def lastMessageTimePro : scalqa.`val`.pro.Observable[Long]                          = real.lastMessageTimePro
  override def connect(): Unit                                           = real.connect()
  override def disconnect(): Unit                                        = real.disconnect()
  override def activateLoading(t: => Boolean): Unit                      = real.activateLoading({ t })
}
