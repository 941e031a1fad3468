/*
 * Computes an index over a sliding time window, with its contents and calculation delegated to a
 * Logic. calculateLast fills the store up to the last range. Each range first evicts older ranges
 * outside the window, then is added before the result is stored. The last range is added and then
 * removed again.
 */
package com.norretor.market.index.data.calculated.period
import scalqa._
import com.norretor.market.index.Index
import com.norretor.market.quote.range.{Range=>Quotes}
import com.norretor.market.time.line.{Line => TimeIndex}
import com.norretor.market.index.data.calculated.{Buffer,Calculated}
import com.norretor.market.index.data.calculated.period.logic.Logic

object Period {
  val Logic = logic.Logic
}

/**
 * Index computed off a rolling time period with the given logic.
 */
class Period(in: Index, r: Quotes, val timeIdx:TimeIndex, val length: Gen.Time.Length, val logic: Logic) extends Calculated(in, r) { 

  private val lengthMillis = Gen.Time.Length.millisTotal(length)
  private var pos = -1
  private var millis = 0L
  
  override def calculateLast(s: Buffer): Double = {
    var i = s.size  
    val last = quoteRange.size - 1
    while (true) {
      val ml = timeIdx.millisTotal(r.end(i))
      if (ml == 0) {
        if (i == last) return 0
        s.addDouble(0)
      } else {
        // remove values which fell out of the period
        while (pos < i && millis < ml - lengthMillis) {
          if (millis > 0) logic.remove(pos)
          pos += 1
          millis = timeIdx.millisTotal(r.end(pos))
        }
        logic.add(i)
        val v = logic.calculate
        if (i == last) { logic.remove(i); return v } else s.addDouble(v)
      }
      i += 1
    }

    Gen.Request.VOID.!
  }
}
