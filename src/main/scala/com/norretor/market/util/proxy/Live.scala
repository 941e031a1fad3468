/*
 * Exposes the live Ticker under the shorter name Live.Ticker.
 */
package com.norretor.market.util.proxy
import com.norretor.market.util.{proxy => ǝ}

object Live {
  val Ticker = ǝ.live.Ticker
}
