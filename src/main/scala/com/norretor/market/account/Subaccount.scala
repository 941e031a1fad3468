/*
 * Declares an account that also exposes a master account.
 */
package com.norretor.market.account

trait Subaccount extends Account {
  def master: Account
}
