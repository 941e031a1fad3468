/*
 * Checks the time types: building Time values and doing arithmetic on them, parsing and formatting
 * periods, mapping times onto the trading, extended, default and void time lines, the day and
 * day-time helpers, and time models with their listeners. The helpers t and days build times and
 * whole-day periods around 2012-05-17, and minutes turns a count into a Length in nanoseconds. The
 * model tests set times in order and record what each listener receives, so they check both the
 * values and which calls fire events. The last test runs a real clock model for about a second.
 */
package com.norretor.market
package time

import org.junit.jupiter.api.Test
import org.junit.jupiter.api.Assertions.*
import scala.collection.mutable.ListBuffer
import time.period.Period
import time.line.Line

/** Time values, periods, lines and the day helpers, and time models. 2012-05-17 is a Thursday. */
class TimeTest:
  private val d = Day(2012, 5, 17)
  private def t(day: Day, h: Int, m: Int, s: Int = 0, ms: Int = 0): Time = Time(day, DayTime(h, m, s, ms))
  private def days(from: Day, until: Day) = Period(t(from, 0, 0), t(until, 0, 0))
  private def minutes(n: Int): scalqa.gen.time.Length = n * NanosPer.Minute

  /** A time from its parts, its text and its millis; arithmetic across midnight and months */
  @Test def timeFromPartsAndArithmetic(): Unit =
    val x = t(d, 9, 30)
    // Epoch millis in the system zone; Time(ms) must read them back as the same local time.
    val ms = java.time.LocalDateTime.of(2012, 5, 17, 9, 30).atZone(java.time.ZoneId.systemDefault).toInstant.toEpochMilli
    assertEquals(x, Time.parse("2012-05-17 09:30"))
    assertEquals(x, Time(ms))
    assertEquals((d, _09_30, "2012-05-17 09:30:00"), (x.day, x.dayTime, x.tag))
    // Adding 45 minutes to 23:30 on May 31 crosses both midnight and the month end, giving 00:15
    // on June 1; minus undoes it.
    assertEquals(t(Day(2012, 6, 1), 0, 15), t(Day(2012, 5, 31), 23, 30).plus(minutes(45)))
    assertEquals(t(Day(2012, 5, 31), 23, 30), t(Day(2012, 6, 1), 0, 15).minus(minutes(45)))
    // roundTo brings 9:38 to 9:40, the next 5-minute mark.
    assertEquals(t(d, 9, 40), t(d, 9, 38).roundTo(minutes(5)))
    // plusAll adds each length in turn: 23:30 plus 30 and then 15 minutes is 00:15 the next day,
    // and 9:30 less 10 and then 5 minutes is 9:15.
    assertEquals((t(Day(2012, 6, 1), 0, 15), t(d, 9, 15)), (t(Day(2012, 5, 31), 23, 30).plusAll(Stream(minutes(30), minutes(15))), x.minusAll(Stream(minutes(10), minutes(5)))))
    assertEquals(minutes(30), x.lengthTo(t(d, 10, 0)))

  @Test def periodParseAndFormatEachForm(): Unit =
    val forms = List(
      "2012"                                   -> days(Day(2012, 1, 1), Day(2013, 1, 1)),
      "2012-05"                                -> days(Day(2012, 5, 1), Day(2012, 6, 1)),
      "2012-05-17"                             -> days(d, d + 1),
      "2012-05-17 9:30 to 10:00"               -> Period(t(d, 9, 30), t(d, 10, 0)),
      "2012-05-17 9:30 to 2012-05-18 10:00:15" -> Period(t(d, 9, 30), t(d + 1, 10, 0, 15)))
    for (s, p) <- forms do
      assertEquals(p, Period.parse(s), s)
      // format(false) gives back exactly the short text that was parsed; format(true) gives
      // another text that must parse to the same period.
      assertEquals(s, p.format(false))
      assertEquals(p, Period.parse(p.format(true)), s)

  @Test def periodDaysAndWidening(): Unit =
    val span = Period(t(d, 9, 30), t(d + 1, 10, 0))
    // The span runs into the next day, so lastDay is d + 1 and it is not a single day.
    assertEquals((d + 1, List(d, d + 1), false), (span.lastDay, span.dayStream.toList, span.isSameDay))
    // fullDay moves the start back to midnight and the end forward to the midnight after the last
    // day.
    assertEquals(days(d, d + 2), span.fullDay)
    // A span from May 31 to June 1 touches two months, so fullMonth runs from May 1 to July 1.
    assertEquals(days(Day(2012, 5, 1), Day(2012, 7, 1)), Period(t(Day(2012, 5, 31), 9, 30), t(Day(2012, 6, 1), 9, 30)).fullMonth)
    assertEquals(days(Day(2012, 1, 1), Day(2013, 1, 1)), span.fullYear)
    val toMidnight = Period(t(d, 9, 30), t(d + 1, 0, 0))
    // A period that ends exactly at midnight has its last day before that midnight, so it counts
    // as one day.
    assertEquals((d, true), (toMidnight.lastDay, toMidnight.isSameDay))
    val (p, q) = (Period.parse("2012-05-17"), Period.days(d, d + 1))
    // Parsing a date and calling Period.days give equal periods with equal hashes, and fullDay of
    // a whole day is the same period.
    assertEquals((p, p.hashCode, p), (q, q.hashCode, p.fullDay))
    assertTrue(Period.isVoid(Period.void))
    // Joining a time to the void period gives a zero-length period at that time.
    assertEquals(Period(t(d, 9, 30), t(d, 9, 30)), Period.void.join(t(d, 9, 30)))

  @Test def linesSkipWeekendsAndOffHours(): Unit =
    val (fri, sat, sun, mon) = (d + 1, d + 2, d + 3, d + 4)
    val tr = Line.Trading
    // Closed hours and the weekend take no room on the trading line, so Friday 16:00 and Monday
    // 9:30 are 1 ms apart.
    assertEquals(1L, tr.millisTotal(t(mon, 9, 30)) - tr.millisTotal(t(fri, 16, 0)))
    assertEquals(1800000L, tr.millisTotal(t(d, 10, 0)) - tr.millisTotal(t(d, 9, 30)))
    // Weekend times and times outside 9:30 to 16:00 map to 0 on the trading line.
    for x <- List(t(sat, 12, 0), t(sun, 10, 0), t(d, 9, 29), t(d, 16, 1)) do assertEquals(0L, tr.millisTotal(x), x.tag)
    val ex = Line.Extended
    // The extended line works the same way over 8:00 to 20:00.
    assertEquals(1L, ex.millisTotal(t(mon, 8, 0)) - ex.millisTotal(t(fri, 20, 0)))
    assertEquals(5400000L, ex.millisTotal(t(d, 9, 30)) - ex.millisTotal(t(d, 8, 0)))
    for x <- List(t(sat, 12, 0), t(d, 7, 59), t(d, 20, 1)) do assertEquals(0L, ex.millisTotal(x), x.tag)
    val df = Line.Default
    // On the default line the 2 hours from 7:30 to 9:30 take 720,000 ms, 12 minutes or a tenth of
    // their length, and so do 16:00 to 18:00, while session time counts in full.
    assertEquals(720000L, df.millisTotal(t(d, 9, 30)) - df.millisTotal(t(d, 7, 30)))
    assertEquals(1800000L, df.millisTotal(t(d, 10, 0)) - df.millisTotal(t(d, 9, 30)))
    assertEquals(720000L, df.millisTotal(t(d, 18, 0)) - df.millisTotal(t(d, 16, 0)))
    assertEquals(1L, df.millisTotal(t(mon, 7, 30)) - df.millisTotal(t(fri, 18, 0)))
    // Weekend and early-Monday times sit at Friday 18:00's value, and times after 18:00 sit at the
    // next weekday's 7:30.
    for x <- List(t(sat, 12, 0), t(sun, 6, 0), t(mon, 6, 0)) do assertEquals(df.millisTotal(t(fri, 18, 0)), df.millisTotal(x), x.tag)
    for (x, next) <- List(t(d, 19, 0) -> t(fri, 7, 30), t(sun, 23, 0) -> t(mon, 7, 30)) do assertEquals(df.millisTotal(next), df.millisTotal(x), x.tag)
    val ms = java.time.LocalDateTime.of(2012, 5, 19, 12, 0).atZone(java.time.ZoneId.systemDefault).toInstant.toEpochMilli
    // The void line gives plain epoch millis in the system zone.
    assertEquals(ms, Line.Void.millisTotal(t(sat, 12, 0)))

  @Test def lineRoundTrips(): Unit =
    val inSession = List(t(d, 9, 30), t(d, 12, 0, 0, 250), t(d + 1, 15, 59, 59, 999), t(d + 4, 16, 0))
    // Every line maps a session time and back again to exactly the same time, down to the
    // millisecond.
    for l <- List(Line.Trading, Line.Extended, Line.Default, Line.Void); x <- inSession do assertEquals(x, l.time(l.millisTotal(x)), x.tag)
    // The default line also round trips times in its compressed hours, such as 8:45:10.020.
    for x <- List(t(d, 7, 30), t(d, 8, 45, 10, 20), t(d + 1, 17, 0), t(d + 1, 18, 0)) do
      assertEquals(x, Line.Default.time(Line.Default.millisTotal(x)), x.tag)
    for x <- List(t(d, 8, 0), t(d + 1, 19, 59)) do assertEquals(x, Line.Extended.time(Line.Extended.millisTotal(x)), x.tag)

  @Test def dayHelpers(): Unit =
    assertEquals(List(Day(2012, 1, 1), Day(2012, 5, 1), d), List("2012", "2012-05", "2012-05-17").map(Day.parse(_)))
    assertEquals(Month(2012, 5), Month.parse("2012-05"))
    // A fraction of a second is read as millis to three places, so .5 gives 500 and .1234 gives
    // 123.
    assertEquals(List(_09_30, DayTime(9, 30, 15), DayTime(9, 30, 15, 500), DayTime(16, 5, 0, 123)),
      List("9:30", "09:30:15", "09:30:15.5", "16:05:00.1234").map(DayTime.parse(_)))
    assertEquals("20120305", Day(2012, 3, 5).fixString)
    // Work days skip weekends: Thursday + 2 is Monday, + 5 is the next Thursday, and Monday the
    // 21st less 4 is Tuesday the 15th.
    assertEquals(List(d + 4, d + 1, d + 7, d - 2), List(d.addWorkDays(2), d.addWorkDays(1), d.addWorkDays(5), Day(2012, 5, 21).addWorkDays(-4)))
    // 9:30 and 16:00 both count as market time, while 9:25 and 16:30 do not.
    assertEquals(List(true, true, false, false), List(_09_30, _16_00, _09_25, _16_30).map(_.isMarketTime))

  /** A model's time only moves forward and its listeners see each new time */
  @Test def modelTimeAndListeners(): Unit =
    val m = model.Default()
    val seen = ListBuffer[Time]()
    m.onChange((x: Time) => seen += x)
    m.time = t(d, 9, 30)
    m.time = t(d, 9, 31)
    assertEquals(List(t(d, 9, 30), t(d, 9, 31)), seen.toList)
    assertEquals(t(d, 9, 31), m.time)

  @Test def modelAndPropertyAskedToGoBack(): Unit =
    val m = model.Default(t(d, 10, 0))
    val seen = ListBuffer[Time]()
    m.onChange((x: Time) => seen += x)
    m.time = t(d, 9, 0)
    m.time = t(d, 10, 0)
    // Going back to 9:00 is ignored, and setting the same 10:00 again fires nothing.
    assertEquals((t(d, 10, 0), Nil), (m.time, seen.toList))
    val p = Property(m, t(d, 11, 0))
    // The property only moves forward: 9:00, and the model's 10:00 taken by update with no
    // argument, both leave it at 11:00.
    p.update(t(d, 9, 0)); p.update()
    assertEquals(t(d, 11, 0), p())
    m.time = t(d, 12, 0); p.update()
    assertEquals(t(d, 12, 0), p())

  @Test def modelDayAndPeriodListeners(): Unit =
    val m = model.Default()
    val days = ListBuffer[Day](); val every = ListBuffer[Time]()
    m.onDayChange((x: Day) => days += x)
    // This listener fires on the first time, then again once at least 1000 ms have passed since it
    // last fired: 9:30:00.999 is too soon, 9:30:01.5 is not.
    m.onChange(1000L, (x: Time) => every += x)
    val times = List(t(d, 9, 30), t(d, 9, 30, 0, 500), t(d, 9, 30, 0, 999), t(d, 9, 30, 1, 500), t(d, 16, 0), t(d + 1, 9, 30), t(d + 4, 9, 30))
    times.foreach(x => m.time = x)
    // The day listener fires once for each new day, and the weekend, which had no times, is
    // skipped.
    assertEquals(List(d, d + 1, d + 4), days.toList)
    assertEquals(List(times(0), times(3), times(4), times(5), times(6)), every.toList)

  @Test def currentModelReadsTheClockOnAPeriod(): Unit =
    val c = model.Current()
    val before = System.currentTimeMillis
    val now = c.time.millisTotal
    assertTrue(before <= now && now <= System.currentTimeMillis)
    val calls = java.util.concurrent.atomic.AtomicInteger()
    // A 200 ms period over 1.1 s gives about five calls; the wide bounds leave room for timer
    // delays.
    val ctl = c.onChange(200 * NanosPer.Milli: scalqa.gen.time.Length)((_: Time) => calls.incrementAndGet())
    Thread.sleep(1100)
    ctl.cancel()
    assertTrue(calls.get >= 2 && calls.get <= 7, "calls: " + calls.get)
