/*
 * Keeps a connection's observable state and runs each connect or disconnect through a Loading
 * phase. Each call to doLoading sets Loading and activates the event store with a flag as its
 * trigger. It runs the subclass task as a scheduled job, then polls until the store goes inactive
 * and sets the target state.
 */
package com.norretor.market.live.connection
import scalqa.gen.*; import event.{*, given}
import scalqa.fx.base.{*, given}
import scalqa.`val`.{*, given}
import com.norretor.market.*
import scalqa.`val`.pro.ObservableMutable

abstract class Base extends Connection with store.Provider:

  ///////////////////////////////////////////////
  //// State
  ///////////////////////////////////////////////

  override val statePro: ObservableMutable[State] = ObservableMutable(State.NeverConnected)
  override val lastMessageTimePro: ObservableMutable[Long] = ObservableMutable(com.norretor.market.time.Z.Void)

  ///////////////////////////////////////////////
  //// Connection
  ///////////////////////////////////////////////

  final def connect(): Unit = {
    // Only NeverConnected or Disconnected may connect, so a repeat call during Loading or Live
    // does nothing.
    if (state.nonConnected) doLoading(State.Live){ _connect() }
  }

  def _connect(): Unit

  final def disconnect(): Unit = {
    if (state.isConnected) doLoading(State.Disconnected){ _disconnect() }
  }

  def _disconnect(): Unit

  ///////////////////////////////////////////////
  //// Loading
  ///////////////////////////////////////////////

  override def activateLoading(loadingTrigger: => Boolean): Unit =
    // Restore the current state once loading ends, unless already loading
    val s = state
    if (s != null && !s.isLoading)
      eventStore.onDeactivateRun{ statePro() = s }.limitRunsTo(1)
    //////////////////////////////////////////////
    eventStore.activate(loadingTrigger)

  def doLoading(trgt: State)(loadingTask: => Unit): Unit = {
    // Stays true until loadingTask returns, and the trigger passed to activateLoading reads it.
    var loading = true
    // Set before activateLoading, so that method sees Loading and registers no restore handler.
    statePro() = State.Loading
    activateLoading{ loading }
    // Every 333 ms, once loading ends (task done, loading false), apply the target state; CancelRequest
    // stops the polling.
    J().scheduleEvery(333.millis){
      if (! eventStore.isActive)
        statePro() = trgt
        throw CancelRequest
    }
    J().schedule{
      loadingTask
      loading = false
    }
  }
