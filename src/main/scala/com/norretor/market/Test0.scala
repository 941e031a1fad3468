/*
 * Manual run that connects the simulated tape, then a simulated account bound to it, and queues
 * two jobs.
 */
package com.norretor
package market

import live.account.Sim as SimAccount
import live.tape.sim.Sim as SimTape
import scalqa.Stream

object Test0 {
  def main(sa: Array[String]): Unit = {
    println("--------------------------------------------------------------------------------------------------")
    SimTape.connection.connect()
    val v = SimAccount("Sim Account 1".AccountId, SimTape)
    v.connection.connect()

    // After one second, adds a fill of 200 for SPY and prints that position's fills.
    J.scheduleIn(1.sec) { v.addFill(200, Symbol.SPY, 7.min + 11.sec); Stream.print(v.Positions(Symbol.SPY).fills.stream) }
    // Every second, reads the QQQQ position price and the QQQQ ticker's Last tag.
    J.scheduleEvery(1.sec) { v.Positions.get(Symbol.QQQQ).price.tp; SimTape.Tickers(Symbol.QQQQ).Last.tag.tp }

  }
}
