package com.norretor.market.quote.range

import com.norretor.market.quote.bar.Bar
import com.norretor.market.util.void.QuoteRange
import scalqa.gen.void.Setup
import scalqa.lang.int.g.{Range => IntRange}
import scalqa.`val`.Stream
import scalqa.`val`.idx.observable.event

trait O extends Range with scalqa.`val`.idx.Observable[Bar]

object O extends Setup[O](QuoteRange) {private type $ = O

  def lzzLibrary(v: $): O = v

  class _library(val real: O) extends AnyVal with com.norretor.market.quote.range._library {
    /**
     * The prefix b comes before the bars of real, so indexes from real move up by the size of b.
     */
    def prefixed_^(b: Range): O = new zPrefixed_View(b, real)
  }

  class zPrefixed_View[A](list: Range, bo: O) extends z.as.Prefixed_View(list, bo) with O with scalqa.`val`.idx.observable.X.EventsInterface[Bar] {
    // Re-fires changes of the observed range, shifted by the size of the prefix
    val hardRef = bo.onChange(c => fireChange(Stream.pack(c.stream map {

      case c: event.Add[Bar @unchecked]    => val x = c.range; val move = list.size; event.Add(new IntRange(x.start + move, x.size), c.items)
      case c: event.Update[Bar @unchecked] => val x = c.range; val move = list.size; event.Update(new IntRange(x.start + move, x.size), c.items, c.oldItems)

      // Any event other than Add or Update fails here.
      case _ => throw new IllegalStateException(">" + c)

    }))).removeHardReference
  }
}
