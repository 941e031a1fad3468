/*
 * A bar with one price: low is read from the base once, and open, high and close all return it.
 */
package com.norretor.market.quote.bar.buffer.z
import com.norretor.market._, Time.Implicits._

private class FlatBar(val base: Base, val index: Int) extends CurBar {
  private[this] var lowCached = false
  private[this] var lowCache: Price = _
  def low = {
    if (lowCached) lowCache
    else {
      lowCache = base.low(index)
      lowCached = true
      lowCache
    }
  }
  def open = low
  def high = low
  def close = low
}
