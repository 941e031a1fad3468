/*
 * A bar with four distinct prices: low is read from the base once, and each of open, high and
 * close adds its own stored difference to that low, each cached after first read.
 */
package com.norretor.market.quote.bar.buffer.z
import com.norretor.market._, Time.Implicits._

private class FullBar(val base: Base, val index: Int) extends CurBar {

  private[this] var openCached = false
  private[this] var openCache: Price = _
  override def open = {
    if (openCached) openCache
    else {
      // Uses low, not base.low, so the cached low is reused; difference slots are index*3, +1, +2
      // as in Base.
      openCache = low + base.baseDif.double(index * 3)
      openCached = true
      openCache
    }
  }

  private[this] var highCached = false
  private[this] var highCache: Price = _
  override def high = {
    if (highCached) highCache
    else {
      highCache = low + base.baseDif.double(index * 3 + 1)
      highCached = true
      highCache
    }
  }

  private[this] var lowCached = false
  private[this] var lowCache: Price = _
  override def low = {
    if (lowCached) lowCache
    else {
      lowCache = base.low(index)
      lowCached = true
      lowCache
    }
  }

  private[this] var closeCached = false
  private[this] var closeCache: Price = _
  override def close = {
    if (closeCached) closeCache
    else {
      closeCache = low + base.baseDif.double(index * 3 + 2)
      closeCached = true
      closeCache
    }
  }

}
