/*
 * A span of Time with an excluded end unless endIsIn is set, plus helpers that widen it to whole
 * days, months or years. Day-level checks use lastDay, so an end falling exactly on a day start
 * counts toward the previous day. The companion builds periods with endIsIn false, and formatting
 * and parsing both go through Format.
 */
package com.norretor.market.time.period

import scalqa.`val`.{Range, Idx, Stream}
import scalqa.gen.calendar.{Day, Month, Year}
import com.norretor.market.time.Time
import com.norretor.market.NanosPer
import com.norretor.market.time.period.z.Format

class Period(override val start: Time, override val end: Time, override val endIsIn: Boolean) extends scalqa.lang.anyref.g.Range.X.Base[Time]:

  override def makeNew(s: Time, e: Time, in: Boolean): Period = new Period(s, e, in)

  override def ordering: Ordering[Time] = Time.ordering

  def length: Long = Time.lengthTo(start)(end)
  override def join(v: Time): Period = super.join(v).asInstanceOf[Period]

  /**
   * Both ends are converted to millisecond totals on the default time line, and the difference is
   * scaled to nanoseconds.
   */
  def marketLength: Long = // Market time length
    val tl = com.norretor.market.time.line.Line.Default
    (tl.millisTotal(end) - tl.millisTotal(start)) * NanosPer.Milli

  /**
   * A period from day 10 00:00 to day 12 00:00 has lastDay 11, because the end itself is excluded.
   */
  def lastDay: Day = if Time.isDayStart(end) then Time.day(end) - 1 else Time.day(end)

  def dayIdx: Idx[Day] = new Idx[Day]:
    val s = Time.day(start)
    // Inclusive count: start day 10 and lastDay 11 give size 2.
    val size: Int = lastDay - s + 1
    def apply(idx: Int): Day = s + idx

  def dayStream: Stream[Day] = dayIdx.stream

  def fullDay: Period = if isFullDay then this else Period.days(Time.day(start), lastDay + 1)

  def fullMonth: Period =
    // Runs from the first day of the start's month to the first day of the month after lastDay.
    if isFullMonth then this else Period.days(Month.start(Day.month(Time.day(start))).day, Month.start(Day.month(lastDay) + 1).day)

  def fullYear: Period =
    if isFullYear then this else Period.days(Year.start(Day.year(Time.day(start))).day, Year.start(Day.year(lastDay) + 1).day)

  def tagBrief: String = format(false)
  def format(fullSize: Boolean): String = Format(this, fullSize)

  def isSameDay: Boolean = Time.day(start) == lastDay
  def isSameMonth: Boolean = Time.month(start) == Day.month(lastDay)
  def isSameYear: Boolean = Time.year(start) == Day.year(lastDay)

  /**
   * Exactly one day: both ends fall on day starts and end is the following day.
   */
  def isFullDay: Boolean = Time.isDayStart(start) && Time.isDayStart(end) && Time.day(start) == Time.day(end) - 1
  def isFullMonth: Boolean = Time.isMonthStart(start) && Time.isMonthStart(end) && Time.month(start) == Day.month(Time.day(end)) - 1
  def isFullYear: Boolean = Time.isYearStart(start) && Time.isYearStart(end) && Time.year(start) == Time.year(end) - 1

  /**
   * Ignores endIsIn, consistent with hashCode, which hashes only start and end.
   */
  override def equals(that: Any): Boolean = that match
    case v: Period => v.start == start && v.end == end
    case _         => false
  override def hashCode: Int = (start, end).##

  override def toString = format(true)

import scalqa.gen.`void`.{Setup as VoidSetup}

object Period extends VoidSetup[Period](z.Void):
  def apply(start: Time, end: Time): Period = new Period(start, end, false)
  def apply(r: Range[Time]): Period = new Period(r.start, r.end, r.endIsIn)

  def days(start: Day, end: Day): Period = Period(Time(start), Time(end)) // day version of apply

  def parse(s: String): Period = Format.parse(s)
  def parse(start: String, end: String): Period = Format.parse(start, end)
