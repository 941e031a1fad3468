/*
 * Declares a runnable App object whose empty body does nothing when launched.
 */
package com.norretor.market.live.account

object zTest extends App {
  
}
