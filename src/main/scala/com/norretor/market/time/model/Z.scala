/*
 * Provides an implicit do-nothing time model: it reports one fixed void time and never calls any
 * listener given to it.
 */
package com.norretor.market.time.model

import com.norretor.market._
import com.norretor.market.time._

import scalqa.gen.event.Control

object Z {
  /**
   * time always returns time.Z.Void and every listener registration is ignored.
   */
  implicit object Void extends Model with scalqa.gen.Void {
    def time: Time = com.norretor.market.time.Z.Void
    def onChange[U](f: Time => U): Control = Control.requestVoid
    /**
     * The period argument is never read.
     */
    def onChange[U](every: Millis, f: Time => U): Control = Control.requestVoid
    def onDayChange[U](f: Day => U): Control = Control.requestVoid
  }
}
