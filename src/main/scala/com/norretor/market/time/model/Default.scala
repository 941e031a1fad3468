/*
 * Holds a settable Time that only moves forward and fires one change event through its event store
 * on each advance. Day and period listeners are grouped into helper listeners that subscribe to
 * that same event and filter it. The helpers are one day listener object and one listener per
 * distinct period, made on first request and looked up by period afterwards.
 */
package com.norretor.market.time.model

import com.norretor.market._
import com.norretor.market.time._

import scalqa.gen.event.Store
import scalqa.gen.event.Control
import scalqa.`val`.Pack
import scalqa.`val`.lookup

class Default(private var _time: Time = Time.min) extends Model {
  import Default._

  def time: Time = _time
  /**
   * Ignores equal or earlier values, so time never goes back and a repeated value fires no event.
   */
  def time_=(v: Time): Unit = if (v > _time) { _time = v; fireChange(v) }

  val eventStore = new Store

  def onChange[U](l: Time => U): Control = eventStore.onEvent1(TimeChangeEvent, l)
  def fireChange(v: Time) = eventStore.fireEvent1(TimeChangeEvent, v)

  private val lengthListeners = lookup.Mutable[Millis, LengthListener]
  def onDayChange[U](l: Day => U): Control = { DayListener.add(l); Control.requestVoid }
  def onChange[U](every: Millis, l: Time => U): Control = { lengthListeners.getOrPut(every)(new LengthListener(every)).add(l); Control.requestVoid }

  // Calls its listeners with the new day on the first change that falls into another day
  object DayListener extends (Time => Unit) {
    // A Scala object starts on first use, so it subscribes at the first onDayChange call and
    // misses earlier changes.
    onChange(this)

    private var day: Day = Int.MinValue
    private var listeners = Pack[Day => Any]

    def apply(v: Time): Unit = if (day != v.day) { day = v.day; listeners.stream.foreach(_ apply day) }
    def add[U](l: Day => U) = listeners &+= l
  }

  // Calls its listeners on a change that comes more than `step` after the last notified one
  private class LengthListener(step: Millis) extends (Time => Any) {
    onChange(this)

    private var next: Millis = 0
    private var listeners = Pack[Time => Any]

    /**
     * With step 1000, a change at 5000 notifies and sets next to 6000; a change at 6000 is
     * skipped, and one at 6001 notifies.
     */
    def apply(v: Time): Any = if (next < v.millisTotal) { next = v.millisTotal + step; listeners.stream.foreach(_ apply v) }
    def add[U](l: Time => U) = listeners &+= l
  }
}

object Default {
  private object TimeChangeEvent
}
