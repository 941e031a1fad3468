/*
 * A simulated connection whose hooks do nothing by default and which stamps the last message time
 * while connected.
 */
package com.norretor.market.live.connection
import scalqa.gen.*; import event.{*, given}
import scalqa.fx.base.{*, given}
import scalqa.`val`.{*, given}
import com.norretor.market.*
import scalqa.gen.request.VOID

class Sim(
  connectFun:    => Any = VOID,
  disconnectFun: => Any = VOID,
) extends Default(connectFun, disconnectFun):

  // Update last message time periodically while connected
  statePro.onValueChangeWithOld{ (v, o) =>
    // Only a move from a non-connected state starts the 5-second ticks, and they stop once the
    // state is non-connected.
    if (v.isConnected && o.nonConnected)
      scalqa.gen.Time.currentPro(delay = 5.seconds).onChangeRun{ lastMessageTimePro() = com.norretor.market.Time.current }.cancelIf{ state.nonConnected }
  }
