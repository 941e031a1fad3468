/*
 * Extends the market tape with a stream of its times.
 */
package com.norretor.market
package model.tape

import time.Time
import scalqa._

trait Tape extends com.norretor.market.tape.Tape:

  def time_~ : Stream[Time]

end Tape

object Tape:

  object X

end Tape
