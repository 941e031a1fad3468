/*
 * Maps a time to its general form's total millis, and an index back to a time through a library
 * lookup.
 */
package com.norretor.market.time.line.as

import com.norretor.market._
import com.norretor.market.time.Time
import com.norretor.market.time.line._

private[line] object RoundClock extends Line:

  override def millisTotal(t:Time):Millis = Time.general(t).millisTotal
  override def time(index:Millis):Time = M.Time(lzzTimeLibrary(index).real)

end RoundClock
