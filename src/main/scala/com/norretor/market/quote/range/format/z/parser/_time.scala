package com.norretor.market.quote.range.format.z.parser
import com.norretor.market.util.Number
import com.norretor.market.isVoid
import com.norretor.market.NanosPer
import scalqa.gen.request.VOID
import scalqa.lang.int_.g.Range

private[parser] trait _time { this: Parser =>

      var dayTime    = 0L   // Nanoseconds since midnight

  /**
   * Kept between lines so tab-prefixed lines reuse the last hours and minutes.
   */
  private var minuteMillis = 0L

  protected def parseTime(cs: CharSequence): Int = {
    var i   = 1
    var ch: Char = cs.charAt(i)
    // Index 0 is never tested, so a leading tab does not end the field.
    while (ch != ',' && ch != '\t') { i = i + 1; ch = cs.charAt(i) }
    val end = i

    // Month splits as month / 12 and month % 12 + 1, so 24241 gives 2020 and 2.
    if (isFullDay) { day = com.norretor.market.Day(month / 12, month % 12 + 1, Number.parseLong(cs, new Range(0, end, false)).toInt); dayTime = 0 }
    else {
      // A tab-prefixed line carries only the seconds; otherwise hours and minutes are read and the base is reset
      val seconds = if (cs.charAt(0) == '\t') Number.parseLong(cs, new Range(1, 2, true)).toInt
                    else { clearBase()
                           // For example, 930 gives j = 1 and 1405 gives j = 2.
                           val j = 2 - (end % 2)   // Hour has one digit when the time field has odd length
                           // For example, 9:30 gives 9 × 3,600,000 + 30 × 60,000 = 34,200,000 ms.
                           minuteMillis = Number.parseLong(cs, new Range(0, j, false)).toInt * (60L * 60L * 1000) + Number.parseLong(cs, new Range(j, 2)).toInt * (60L * 1000)
                           // Only a five- or six-digit field carries seconds after the minutes.
                           if (end <= 4) 0 else Number.parseLong(cs, new Range(j + 2, 2)).toInt
                         }
      // Milliseconds become nanoseconds, so 9:30:15 gives 34,215,000,000,000.
      dayTime = (minuteMillis + seconds * 1000) * NanosPer.Milli

      if (!lastTime.isVoid && lastTime > dayTime) throw new IllegalStateException(VOID) // Time must not go backwards
    }
    end
  }
}
