package com.norretor.market.quote.range

import com.norretor.market.index.data.Data
import com.norretor.market.quote.bar.Bar
import com.norretor.market.util.void.QuoteRange
import scalqa.gen.void.Setup
import scalqa.`val`.Idx

trait Range extends Idx[Bar] with x.Range with x.BarBase {private type $ = Range
  val real: Idx[Bar]

  /**
   * This starts as the shared empty array, so RangeBar.doc adds no indicator values until it is
   * set.
   */
  private[range] var iArray: Array[Data] = Z.EmptyIndicatorArray

}
object Range extends Setup[Range](QuoteRange) {private type $ = Range
  import scalqa.`val`.Stream

  /**
   * The stream is packed into real once, when the range is built.
   */
  def apply(a: Stream[Bar]): $ = new scalqa.j.util.proxy.Idx[Bar] with Range {
    val real = Stream.pack(a)
  }

  implicit class _library(val real: $) extends AnyVal with com.norretor.market.quote.range._library

}
