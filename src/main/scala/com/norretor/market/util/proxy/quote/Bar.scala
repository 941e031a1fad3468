/*
 * Forwards every bar field to the wrapped real bar; the forwards are final, so subclasses cannot
 * change them.
 */
package com.norretor.market.util.proxy.quote

import scalqa.j.util.{Proxy => PROXY}
import com.norretor.market._

/**
 * Here real is typed as a bar, so each field reads directly from it.
 */
trait Bar extends quote.Bar with PROXY[quote.Bar] {

  final override def open       : base.Price    = real.open
  final override def high       : base.Price    = real.high
  final override def low        : base.Price    = real.low
  final override def close      : base.Price    = real.close
  final override def volume     : base.Volume   = real.volume
  final override def start      : base.Start    = real.start
  final override def duration   : base.Duration = real.duration  }
