package com.norretor.market.time

import com.norretor.market.{Day, DayTime}

object Z:
  private[market] val MinDayIndex       = Day.apply(1900, 1, 1)
  private[market] val MaxDayIndex       = Day.apply(2075, 12, 31)
  private[market] val MinDayIndexLong   = MinDayIndex.toLong
  /**
   * Void reuses the maximum day index.
   */
  val Void: Long = MaxDayIndex

  /**
   * Text before the first space is the day and the rest is the day time. Without a space, the
   * whole string is a day.
   */
  def parse(s: CharSequence): Long =
    var i = 0
    while i < s.length do
      if s.charAt(i) != ' ' then i += 1
      else return Time(Day.parse(s.subSequence(0, i)), DayTime.parse(s.subSequence(i + 1, s.length)))
    Time(Day.parse(s))
