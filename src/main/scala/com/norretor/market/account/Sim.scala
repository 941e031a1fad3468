package com.norretor.market.account

/**
 * A simulated account; it adds no members to Account.
 */
trait Sim extends Account
