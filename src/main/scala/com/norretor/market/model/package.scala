/*
 * Aliases the Account and Tape companions at package level.
 */
package com.norretor.market

package object model {

  val Account = account.Account
  val Tape    = tape.Tape

}
