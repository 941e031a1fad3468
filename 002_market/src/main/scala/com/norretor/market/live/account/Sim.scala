package com.norretor.market.live.account

/** Simulation account support */
object Sim {

  /** Execution id generator for the simulation account */
  private object ExecutionIds

}
