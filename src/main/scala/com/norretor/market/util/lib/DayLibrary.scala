/*
 * Adds parsing to the Day companion, by fixed digit positions or by a SimpleDateFormat pattern,
 * and gives each Day a compact yyyyMMdd string and workday stepping.
 */
package com.norretor.market.util.lib

import com.norretor.market._
import com.norretor.market.util.Number
import scalqa.gen.Time

object DayLibrary {

  final class Object(val v: Day.type) extends AnyVal {

    // Reads "yyyy-MM-dd"; a missing month or day defaults to 1
    def parse(s: CharSequence): Day = Day(
      Number.parseLong(s, 0 <> 3).toInt,
      if (s.length < 7) 1 else Number.parseLong(s, 5 <> 6).toInt,
      if (s.length < 10) 1 else Number.parseLong(s, 8 <> 9).toInt)
    /**
     * SimpleDateFormat reads the text in the JVM default time zone, and the resulting epoch
     * milliseconds are then turned into a Day.
     */
    def parse(string: String, format: String): Day = Time.day(new java.text.SimpleDateFormat(format).parse(string).getTime)

  }

}
final class DayLibrary(private val dayIndex: Day) extends AnyVal {

  def day:Day = dayIndex

  // Formats as "yyyyMMdd"
  def fixString: String = {
    val d  = day
    val n  = d.month.number
    val dn = d.number
    // Month and day are padded to two digits, so month 3, day 7 follows the unpadded year as
    // "0307".
    Day.year(d) + (if (n < 10) "0" else "") + n + (if (dn < 10) "0" else "") + dn
  }

  // Steps over the given number of workdays, backwards when negative
  def addWorkDays(days: Int): Day = {
    @annotation.tailrec
    def f(d: Day, count: Int, step: Int): Day =
      if (count == 0) d
      else {
        val next: Day = d + step
        // A non-workday is passed over without lowering the count, so the loop keeps stepping
        // until enough workdays are reached.
        f(next, if (next.weekDay.isWorkday) count - 1 else count, step)
      }
    // Zero returns the same day; a negative count walks backwards by its absolute value.
    f(day, days.abs, if (days < 0) -1 else +1)
  }
}
