/*
 * Packs a point in time into a Long, with the day offset from 1900-01-01 in the upper bits and the
 * nanoseconds of that day in the lower 47. The apply factories and parse all end in apply(d, t),
 * which checks the day range and packs both parts; the extensions unpack them with shifts.
 * Arithmetic stays in packed form while the result is within one day. Otherwise it goes through
 * scalqa's millisecond-based general time and back.
 */
package com.norretor.market.time

import com.norretor.market.*
import java.text.SimpleDateFormat
import scalqa.gen.math.Rounding
import scalqa.gen.request.VOID
import scalqa.gen.time.Length
import scalqa.lang.long.custom.data.Ordered
import scalqa.`val`.Stream

/*--------------------------------------------------------------------------------------------------------------------------------------------------------
 | TIME |
 --------------------------------------------------------------------------------------------------------------------------------------------------------*/
/** Value is a point in time with nano second precision. Range years 1900 - 2075 */
opaque type Time <: Long = Long
object Time extends Ordered[Time]("Time") with scalqa.gen.time.x.Base[Time] with _package:
  // ---------------------------------------------------
  // FACTORY
  //  ...........................................................................................................................
  def min: Time            = Z.Void
  def value(v: Time): Long = v
  def void: Time           = Z.Void
  def Void: Time           = Z.Void
  def current: Time        = apply()
  /** Nanoseconds from t until now */
  def age(t: Time): Long   = current.nanosTotal - t.nanosTotal
  val second: Length       = 1000000000L

  type Length = scalqa.gen.time.Length

  /**
   * Lets any Long-like value L serve as a Time by taking its raw bits as they are, with no
   * packing.
   */
  given longToTime[L](using scalqa.j.vm.Predef.LongDef[L]): Conversion[L, Time] = v => v.asInstanceOf[Long]

  /** A Long value converts to the Time it holds */
  object Implicits:
    implicit def longToTime(v: Long): Time = v

  @annotation.targetName("plusTo") def plus(t: Time, l: Length): Time                   = t.plus(l)
  @annotation.targetName("roundToBy") def roundTo(t: Time, l: Length, r: Rounding): Time = t.roundTo(l)(using r)

  def apply(): Time = apply(Day(), DayTime())
  /**
   * Takes v as milliseconds in general time. For example, a value 1500 ms after a day's start
   * gives that day with 1,500,000,000 day nanos.
   */
  def apply(v: Long): Time =
    val d = scalqa.gen.Time.day(v)
    // milliseconds past the day start, converted to nanos
    apply(d, (v - Day.start(d).millisTotal) * NanosPer.Milli)

  def apply(d: Day, t: DayTime = 0.nano): Time =
    val i = d.int
    // The range check keeps the day offset within the 17 bits above bit 47. For example, the
    // second allowed day with t of 0 packs to 1 << 47 = 140737488355328.
    assert(i >= Z.MinDayIndex && i <= Z.MaxDayIndex, "Day: " + d + "out of range 1900 <> 2075 ")
    // day index in the upper bits, nanos of the day in the lower 47 bits
    ((i - Z.MinDayIndexLong) << 47) + t

  def parse(s: CharSequence): Time = Z.parse(s)

  def parse(s: String, pattern: String): Time =
    // A new SimpleDateFormat is built on each call and parses in the default time zone; text it
    // cannot parse throws ParseException.
    apply(new SimpleDateFormat(pattern).parse(s).getTime)
  //  ...........................................................................................................................
  extension (x: Time)
    def tag: String = s"${Day.tag(x.day)} ${DayTime.tag(x.dayTime)}"

    def plus(l: Length): Time =
      // The result stays packed when the sum is still before 24:00 of the same day. Crossing
      // midnight goes through the millisecond general time, so any sub-millisecond part is
      // dropped.
      val v = x.dayNanos + l
      if v < _24_00 then apply(x.day, v) else M.Time((x.general + Length.millisTotal(l)).real)

    def minus(l: Length): Time =
      // A negative value means the step reaches an earlier day, which is handled the same
      // millisecond way.
      val v = x.dayNanos - l
      if v >= 0 then apply(x.day, v) else M.Time((x.general - Length.millisTotal(l)).real)

    def plusAll(s: Stream[Length]): Time  = s.foldAs(x)(_ plus _)
    def minusAll(s: Stream[Length]): Time = s.foldAs(x)(_ minus _)
    def millisTotal: Long                 = x.nanosTotal / NanosPer.Milli
    def dayIndex: Int                     = ((x >>> 47) + Z.MinDayIndex).toInt
    /**
     * Shifting left then unsigned right by 17 clears the day bits and leaves the low 47 bits of
     * nanos.
     */
    def dayNanos: Length                  = x << 17 >>> 17
    def dayMillis: Long                   = x.dayNanos / NanosPer.Milli
    def nanosTotal: Long                  = Day.start(x.day).nanosTotal + x.dayNanos
    /**
     * Void maps to a fixed constant general time and is not unpacked; other values keep only
     * millisecond precision.
     */
    def general: scalqa.gen.Time          = scalqa.gen.Time(if x != void then Day.start(x.day).millisTotal + x.dayTime.millis else -62167201438000L)
    def day: Day                          = ((x >>> 47) + Z.MinDayIndex).toInt
    /**
     * The value is truncated to whole milliseconds, so it can differ from dayNanos by up to 999999
     * ns. Because of this, isDayStart also holds within the day's first millisecond.
     */
    def dayTime: DayTime                  = x.dayMillis * NanosPer.Milli
    def isDayStart: Boolean               = x.dayTime == 0
    def isMonthStart: Boolean             = x.isDayStart && x.day == x.month.days(0)
    def isYearStart: Boolean              = x.isDayStart && x.day == Day(x.year, 1, 1)

    def roundTo(l: Length)(using r: Rounding): Time             = apply(x.day, r(x.dayNanos, l))
    def month: Month                                            = scalqa.gen.calendar.Day.month(x.day)
    def year: Year                                              = scalqa.gen.calendar.Day.year(x.day)
    def lengthTo(that: Time, v: VOID = VOID): Length            = scalqa.gen.Time.lengthTo(x.general, that.general)
// TIME - TYPE
/*-------------------------------------------------------------------------------------------------------------------------------------------------------
| TIME |
--------------------------------------------------------------------------------------------------------------------------------------------------------*/
