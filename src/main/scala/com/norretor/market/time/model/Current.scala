/*
 * Serves the wall-clock time and polls it for change listeners, once a second by default;
 * day-change requests return Control.requestVoid without keeping the listener.
 */
package com.norretor.market.time.model

import com.norretor.market._
import com.norretor.market.time._

import scalqa.gen.event.Control
import scalqa.`val`.pro.Observable

class Current extends Model {
  def time: Time = Time.current

  def onChange[U](l: Time => U): Control = onChange(1000.long, l)
  def onDayChange[U](l: Day => U): Control = Control.requestVoid
  /**
   * Scales every by NanosPer.Milli for the clock property, so the default 1000 polls once each
   * second.
   */
  def onChange[U](every: Millis, l: Time => U): Control = Observable.onValueChange(scalqa.gen.Time.currentPro(every * NanosPer.Milli))(t => l(Time(t)))
}
