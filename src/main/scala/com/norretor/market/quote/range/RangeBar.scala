/*
 * Wraps a range's bar with its position, so its doc adds each cached index's name and value there.
 */
package com.norretor.market.quote.range

import com.norretor.market.quote.bar.Bar
import com.norretor.market.stream

private[range] final class RangeBar(pair: (Int, Bar), outer: Range) extends com.norretor.market.util.proxy.quote.Bar {

  def real = pair._2

  override def doc = super.doc._addAll(outer.iArray.stream.dropVoid.map(d => (d.index.name, d(pair._1).toString)))

}
