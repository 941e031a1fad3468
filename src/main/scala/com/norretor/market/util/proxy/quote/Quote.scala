/*
 * Exposes a quote whose every field is read from the wrapped real quote; the forwards are final
 * and hold no state.
 */
package com.norretor.market.util.proxy.quote

import scalqa.j.util.{Proxy => PROXY}
import com.norretor.market._

object Quote {}
trait Quote extends quote.Quote with PROXY[quote.Quote] {

  final override def price    : base.Price = real.price
  final override def qnty     : base.Qnty = real.qnty
  final override def exchange : base.Exchange = real.exchange
  final override def created  : base.Time = real.created  }
