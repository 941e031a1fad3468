/*
 * Turns clock text into a DayTime nanosecond count, and tests whether a DayTime falls inside 09:30
 * to 16:00, both ends included.
 */
package com.norretor.market.util.lib

import com.norretor.market._
import com.norretor.market.util.Number

object DayTimeLibrary {

  final class Object(val v: DayTime.type) extends AnyVal {

    // Reads "H:mm:ss" with optional fraction of a second up to milliseconds
    def parse(s: CharSequence): DayTime = {
      val l = s.length
      // hours end at the first ':'
      var i = 0; while (i< l && s.charAt(i) != ':') i += 1;
      // Fields that run past the end of the text read as 0, so "9:30" gives 9 hours 30 minutes.
      def p(from: Int, until: Int) = if (until <= l) Number.parseLong(s, from <>> until).toInt else 0
      (p(0, i) * NanosPer.Hour) + (p(i + 1, i + 3) * NanosPer.Minute) + (p(i + 4, i + 6) * NanosPer.Second) + ((i + 7) |> { j =>
        // The digit count scales the fraction, so ".5" gives 500 ms and ".05" gives 50 ms.
        if (j >= l) 0
        else if (j + 2 < l) p(j, j + 3)
        else if (j + 1 < l) p(j, j + 2) * 10
        else p(j, j + 1) * 100
      }) * NanosPer.Milli
    }
  }
}
final class DayTimeLibrary(private val nanosTotal: DayTime) extends AnyVal {

  def isMarketTime: Boolean = nanosTotal >= _09_30.nanosTotal && nanosTotal <= _16_00.nanosTotal
}
