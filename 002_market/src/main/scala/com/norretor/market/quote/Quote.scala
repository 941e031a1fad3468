package com.norretor.market
package quote

import base.*, time.*

object Quote extends scalqa.gen.void_.Setup[Quote](com.norretor.market.util.void_.Quote) {
  /**
   * Time defaults to Z.Void and exchange to Exchange.Void when not given.
   */
  def apply(q: Double, p: Double, t: Long = Z.Void, e: Exchange = Exchange.Void): Quote = new zDefault(q, p, t, e)

  val Bar   = quote.bar.Bar
  val Range = quote.range.Range
  val Ohlcv = quote.ohlcv.Ohlcv
  val M     = quote.M
  val OM    = quote.OM
  val Type  = quote.Type
}
