/*
 * Defines a time source: its current time, with day and time of day read from it on each call, and
 * registration of listeners for each change, for period-spaced changes and for day changes.
 */
package com.norretor.market.time.model

import com.norretor.market._
import com.norretor.market.time._

import scalqa.gen.event.Control
import scalqa.gen.void.Setup

trait Model {
  def time: Time

  def day: Day = time.day
  def dayTime: Millis = time.dayTime

  def onChange[U](l: Time => U): Control
  def onChange[U](every: Millis, l: Time => U): Control
  /** Calls l on changes at least every apart */
  @annotation.targetName("onChangeEvery") def onChange[U](every: scalqa.gen.time.Length)(l: Time => U): Control = onChange(every.millisTotal, l)

  def onDayChange[U](l: Day => U): Control
}

object Model extends Setup[Model](time.model.Z.Void)
