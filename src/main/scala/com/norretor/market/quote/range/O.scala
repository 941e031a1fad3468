/*
 * Defines an observable range of bars and a view that puts a plain range in front of one. The view
 * listens to the observable's changes and republishes them with indexes shifted by the prefix
 * size.
 */
package com.norretor.market.quote.range

import com.norretor.market.quote.bar.Bar
import com.norretor.market.quote.range.z.as.Prefixed_View
import com.norretor.market.util.void_.QuoteRange
import scalqa._
import scalqa.lang.int.g.{Range => iRange}
import scalqa.`val`.idx.observable.event.{Add, Update}

/** O - is an observable Range that keeps only Bar objects */
trait O extends Range with `val`.idx.Observable[Bar]

object O extends gen.void.Setup[O](QuoteRange) {

  implicit def lzzLibrary(v: O): _library = new _library(v)

  class _library(val real: O) extends AnyVal with com.norretor.market.quote.range._library {
    type _Range = O

    /**
     * The returned view lists b's items first, then the items of the wrapped observable range.
     */
    override def prefixedView(b: Range): O = new zPrefixed_View(b, real)

  }

  class zPrefixed_View[A](list: Range, bo: O) extends Prefixed_View(list, bo) with O with gen.event.store.Provider with `val`.idx.observable.X.Base[Bar] {

    // Re-fires the source's events with their index ranges shifted past the prefix
    val hardRef = bo.onChange { c =>
      fireChange(`val`.pack.z.ArrayPack.fromStream(c.stream.map(_ match {
        // With a 10-item prefix, an Add at start 3 and size 2 becomes start 13 and size 2.
        case Add(r, items)             => Add(new iRange(r.start + list.size, r.size), items)
        case Update(r, items, oldItems) => Update(new iRange(r.start + list.size, r.size), items, oldItems)
        // Any event other than Add or Update throws, so only those two kinds are passed on.
        case _                         => throw new IllegalStateException(">" + c)
      })))
    }.removeHardReference()

  }
}
