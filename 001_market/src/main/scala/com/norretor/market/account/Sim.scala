package com.norretor.market.account

/**
 * A simulated account: it fills its own orders from the market data of its tape.
 */
trait Sim extends Account
