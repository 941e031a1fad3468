package com.norretor.market.index.z

import com.norretor.market.index.{Data, Index}
import com.norretor.market.quote.range.Range

/**
 * The close price of each bar, read from the range on every call.
 */
object Close extends Index("Close") {
  override def isNoCaching = true
  def apply(range: Range): Data = new Data(this, range) { def apply(i: Int) = range.close(i) }
}

/**
 * The close price of each bar, kept by the range once asked for.
 */
object CachedClose extends Index("CachedClose") {
  def apply(range: Range): Data = new Data(this, range) { def apply(i: Int) = range.close(i) }
}

/**
 * The mean of each bar's open, high, low and close.
 */
object Average extends Index("Average") {
  def apply(range: Range): Data = new Data(this, range) { def apply(i: Int) = range.avg(i) }
}
