package com.norretor.market.live.account.base.exchange

/**
 * A reply of an exchange to the requests of an account.
 */
object Reply:
  /** The id an exchange gives its reply */
  type Id = String
