/*
 * Declares what a market connection exposes: an observable State, connect and disconnect, the time
 * of the last message and a loading hook. The companion builds Connect and Disconnect actions,
 * each enabled by the state when the stream is built.
 */
package com.norretor.market.live.connection
import scalqa.gen.*; import event.{*, given}
import scalqa.fx.base.{*, given}
import scalqa.`val`.{*, given}
import com.norretor.market.*
import scalqa.`val`.pro.Observable

trait Connection extends store.Provider:

  /////////////////////////////////////////
  ////// Connection
  /////////////////////////////////////////

  def statePro : Observable[State]
  final def state: State = statePro()

  /**
   * True for Live and for Loading, so it turns on as soon as a connect begins.
   */
  final lazy val connectedPro = statePro.map(_.isConnected)

  def connect(): Unit
  def disconnect(): Unit

  /////////////////////////////////////////
  ////// Status
  /////////////////////////////////////////

  def lastMessageTimePro: Observable[Long]

  /////////////////////////////////////////
  ////// UI
  /////////////////////////////////////////

  // Loading
  def activateLoading(loadingTrigger: => Boolean): Unit

  /** Connect and Disconnect */
  def actionStream: Stream[Action] = Connection.standardActionStream(this)

object Connection:

  def standardActionStream(c: Connection) =
    Stream.of(
      Action("Connect", c.state.nonConnected){ c.connect() },
      Action("Disconnect", c.state.isConnected){ c.disconnect() },
    )
