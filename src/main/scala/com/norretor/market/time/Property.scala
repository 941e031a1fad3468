/*
 * Holds an observable Time that moves only forward: an update takes effect only when it is later
 * than the held value.
 */
package com.norretor.market.time

import scalqa.`val`.pro.observableMutable.X
import com.norretor.market.time.model.Model

// -----------------------------------------------------------------------------------------------------------------------------------------------------------
// BIZ DATA MODEL
// -----------------------------------------------------------------------------------------------------------------------------------------------------------

class Property(model: Model, v: Time = Time.min) extends X.Basic[Time](v):
  /**
   * With no argument this uses the model's current time; an equal or earlier time is ignored.
   */
  override def update(v: Time = model.time): Unit = if v > this() then super.update(v)
