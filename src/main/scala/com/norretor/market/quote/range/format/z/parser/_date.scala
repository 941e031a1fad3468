package com.norretor.market.quote.range.format.z.parser
import com.norretor.market.Month
import com.norretor.market.lzzMonthObjectLibrary
import com.norretor.market.util.Number
import scalqa.lang.int_.g.Range

private[parser] trait _date { this: Parser =>

  /**
   * Both stay MIN_VALUE until a date line sets them.
   */
  var day            = java.lang.Integer.MIN_VALUE
  var month          = java.lang.Integer.MIN_VALUE

  var lastTime       = 0L

  def parseDate(cs: CharSequence): Unit = {
    // Index 0 is skipped; on a day line the number after the dash indexes the month's day table,
    // so 15 reads entry 14.
    var p = 1; while (cs.charAt(p) != '-') p += 1
    // A dash at position 5 marks a month line, otherwise the line gives the day of the month
    if (p == 5) month =    Month.parse(cs.subSequence(1, cs.length))
    else { day = scalqa.gen.calendar.Month.days(month)(Number.parseLong(cs, new Range(p + 1, cs.length, false)).toInt - 1) }
    // Reset so a new day's first bar is not checked against the previous day's times.
    lastTime = 0
  }
}
