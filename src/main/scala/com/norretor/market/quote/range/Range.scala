package com.norretor.market.quote.range

import com.norretor.market.index.data.Data
import com.norretor.market.quote.bar.Bar
import com.norretor.market.util.void_.QuoteRange
import scalqa.gen.void.Setup
import scalqa.`val`.Idx

trait Range extends Idx[Bar] with x.Range {private type $ = Range

  /**
   * This starts as the shared empty array, so RangeBar.doc adds no indicator values until it is
   * set.
   */
  private[range] var iArray: Array[Data] = Z.EmptyIndicatorArray

  /**
   * The data of index d over this range; kept in iArray under the index's caching number unless c
   * is false or the index does not cache.
   */
  def index(d: com.norretor.market.index.Index, c: Boolean = true): Data =
    if !c || d.cachingIdx < 0 then d(this)
    else synchronized {
      if iArray.length <= d.cachingIdx then iArray = java.util.Arrays.copyOf(iArray, d.cachingIdx + 1)
      var v = iArray(d.cachingIdx)
      if v == null then { v = d(this); iArray(d.cachingIdx) = v }
      v
    }
  private def data_~                                         = scalqa.`val`.Stream.fromIterable(iArray.toSeq).dropVoid
  def index_~ : scalqa.`val`.Stream[com.norretor.market.index.Index]             = data_~.map(_.index)
  def indexValue_~(i: Int): scalqa.`val`.Stream[com.norretor.market.index.Value] = data_~.map(_(i))
  def indexLabel_~(i: Int): scalqa.`val`.Stream[com.norretor.market.index.Label] = data_~.map(_.label(i))
  /** Each bar paired with its index, so its doc lists this range's index values */
  override def stream: scalqa.`val`.Stream[Bar] = super.stream.zipIndex.map(new RangeBar(_, this))

}
object Range extends Setup[Range](QuoteRange) {private type $ = Range
  import scalqa.`val`.Stream

  /**
   * The stream is packed into real once, when the range is built.
   */
  def apply(a: Stream[Bar]): $ = new scalqa.j.util.proxy.Idx[Bar] with Range with x.BarBase {
    val real = Stream.pack(a)
  }

  implicit class _library(val real: $) extends AnyVal with com.norretor.market.quote.range._library {
    type _Range = Range
    def prefixedView(b: Range): Range = z.as.Prefixed_View(b, real)
  }

}
