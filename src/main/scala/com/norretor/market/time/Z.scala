/*
 * Holds the day-index bounds that Time packing checks against, the void value, and the text parser
 * that turns a day with an optional day time into a Time.
 */
package com.norretor.market.time

import com.norretor.market.*

// -----------------------------------------------------------------------------------------------------------------------------------------------------------------
// SETTINGS
// -----------------------------------------------------------------------------------------------------------------------------------------------------------------

object Z:
  val MinDayIndex = Day(1900, 1, 1).int
  val MaxDayIndex = Day(2075, 12, 31).int
  val MinDayIndexLong: Long = MinDayIndex.long
  val Void: Long = MaxDayIndex

  /**
   * The text is split at the first space, with the day before it and the day time after it. With
   * no space, the whole text is a day at midnight.
   */
  def parse(s: CharSequence): Time =
    var i = 0
    while i < s.length
    do
      if s.charAt(i) == ' ' then return Time(Day.parse(s.subSequence(0, i)), DayTime.parse(s.subSequence(i + 1, s.length)))
      i += 1
    Time(Day.parse(s))
