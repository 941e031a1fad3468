/*
 * Provides a duration-based quote buffer that also serves as an observable index of bars,
 * notifying listeners after every add.
 */
package com.norretor.market.live.tape.base

import scalqa.*
import scalqa.gen.*
import scalqa.`val`.idx.observable.event.{Add, Update}
import com.norretor.market.*
import com.norretor.market.base.{Duration, Exchange}

private[tape] class BufferO(d: Duration) extends quote.buffer.Buffer(d) with quote.range.O with event.store.Provider with quote.buffer._Last with `val`.idx.observable.X.Base[quote.bar.Bar]:
  override def add(w: Long, q: Double, p: Double, ex: Exchange): Boolean =
    val b = super.add(w, q, p, ex)
    // A true result fires Add for the new last bar; otherwise the last bar is sent as an Update
    // refresh.
    fireChange(Pack((if b then Add.apply(size - 1, apply(size - 1)) else ZZ.BoolNone) || Update.refresh(size - 1, apply(size - 1))))
    b
