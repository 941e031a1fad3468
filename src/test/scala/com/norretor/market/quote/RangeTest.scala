/*
 * Checks the views and transformations a quote Range offers, and the indexes computed over it,
 * against values worked out directly from the bars. The Small, Medium and Large samples are the
 * inputs. rows and starts turn ranges into lists that can be compared, while merged and ma compute
 * by hand what consolidate and the moving average indexes must give. Most tests call a Range
 * method and compare its result with plain list operations on the same bars. prefixedViews also
 * drives a simulated ticker, so the change events of a view can be watched.
 */
package com.norretor.market
package quote

import org.junit.jupiter.api.Test
import org.junit.jupiter.api.Assertions.*
import com.norretor.market.quote.range.Range
import com.norretor.market.quote.range.x.sample.{Small, Medium, Large}
import com.norretor.market.index.{Index, Ma, XMa}
import com.norretor.market.time.line.Line
import scalqa.lang.int.g.{Range => IntRange}

/** Range views and transformations, and indicators */
class RangeTest:
  def at(y: Int, m: Int, d: Int, h: Int, mi: Int, s: Int = 0): Time = Time(Day(y, m, d), DayTime(h, mi, s))
  def small(mi: Int, s: Int): Time = at(2012, 5, 17, 9, mi, s)
  def rows(r: Range): List[String] = (0 until r.size).toList.map(i =>
    f"${r.start(i).tag} ${r.duration(i).id} ${r.open(i)}%.4f ${r.high(i)}%.4f ${r.low(i)}%.4f ${r.close(i)}%.4f ${r.volume(i)}%.2f")
  def starts(r: Range): List[Long] = (0 until r.size).toList.map(r.start(_): Long)
  /**
   * Every bar gets volume 100 and a one-second duration, so only the given prices drive the
   * averages.
   */
  def bars(bars: (Time, Double, Double, Double, Double)*): Range =
    val b = new bar.buffer.Buffer()
    bars.foreach((t, o, h, l, c) => b.add(t, _1_Second, o, h, l, c, 100))
    b.discharge()

  /** The bars of r that start where `in` holds, as one bar: first open, highest high, lowest low, last close, summed volume */
  def merged(r: Range, start: Time, d: Duration)(in: Time => Boolean): String =
    // The bars whose start passes in; is must not be empty, since is.head and is.last give the
    // open and the close.
    val is = (0 until r.size).filter(i => in(r.start(i)))
    f"${start.tag} ${d.id} ${r.open(is.head)}%.4f ${is.map(r.high(_): Double).max}%.4f ${is.map(r.low(_): Double).min}%.4f ${r.close(is.last)}%.4f ${is.map(r.volume(_): Double).sum}%.2f"

  @Test def viewsOnSmall(): Unit =
    val r = Small
    // The period ends at 9:41:07 because the last bar starts at 9:41:06 and lasts one second.
    assertEquals(Period(small(30, 0), small(41, 7)), r.period)
    // amount is the sum, over all bars, of the four-price average times the volume.
    val amount = (0 until r.size).map(i => (r.open(i) + r.high(i) + r.low(i) + r.close(i)) / 4 * r.volume(i)).sum
    assertEquals(amount, r.amount, 1e-6)
    assertEquals(38.58, r.minPrice, 1e-9)
    // The maximum comes from the high of the 9:34 bar, 1038.64, not from any close.
    assertEquals(1038.64, r.maxPrice, 1e-9)
    // 9:34:00 is the tenth bar, index 9, and price at a time gives that bar's close, 38.67.
    assertEquals((9, 38.67), (r.timeIndex(small(34, 0)), r.price(small(34, 0))))
    assertEquals((16, 38.6), (r.timeIndex(small(41, 6)), r.price(small(41, 6))))
    assertEquals(0.0, r.change_%(0))
    // change_% compares a close with the close before it: bar 16 closes at 38.6 after 38.58 at bar
    // 15, and bar 0 has nothing before it, so it gives 0.
    assertEquals((38.6 - 38.58) * 100 / 38.58, r.change_%(16), 1e-9)
    assertEquals((0 until 17).map(r.close(_)).toList, { val m = r.map((q, i) => q.close(i)); (0 until m.size).toList.map(m(_)) })

  @Test def emptyRangesGiveVoidAndZero(): Unit =
    // Three ways to get an empty range: a count of 0 from index 3, dropping from the very first
    // bar, and Range.void.
    for e <- List(Small.take(new IntRange(3, 0)), Small.dropFrom(small(30, 0)), Range.void) do
      assertEquals(0, e.size)
      assertEquals(Period.void, e.period)
      assertEquals((0.0, 0.0, 0.0), (e.minPrice, e.maxPrice, e.amount))
      assertEquals(0, e.dropFromLast(_09_30).size)

  @Test def takeAndDropKeepTheirBars(): Unit =
    val s = starts(Small)
    // The period keeps the bars from 9:30:11 up to, but not including, the one that starts at
    // 9:31:34: indexes 1 to 4.
    assertEquals(s.slice(1, 5), starts(Small.take(Period(small(30, 11), small(31, 34)))))
    // IntRange takes a start and a count, so 5 bars from index 3 are indexes 3 to 7.
    assertEquals(s.slice(3, 8), starts(Small.take(new IntRange(3, 5))))
    // A length of 60 s in nanoseconds keeps the bars within 60 s of the last end: 9:41:07 less 60
    // s leaves the 9:41:00 and 9:41:06 bars, and drop keeps the rest.
    assertEquals(s.takeRight(2), starts(Small.take(60000000000L)))
    assertEquals(s.dropRight(2), starts(Small.drop(60000000000L)))
    // dropFrom cuts at the first bar that starts at or after the time: 9:35:34 is itself the start
    // of bar 10, while 9:35:35 keeps that bar.
    assertEquals(s.take(10), starts(Small.dropFrom(small(35, 34))))
    assertEquals(s.take(11), starts(Small.dropFrom(small(35, 35))))
    val l = starts(Large)
    // Large's last day is 2007-08-15, so the cut at its 9:30 leaves the earlier days; the cut for
    // 16:00 lands on the 14th, as the assertion shows.
    assertEquals(l.filter(_ < at(2007, 8, 15, 9, 30)), starts(Large.dropFromLast(_09_30)))
    assertEquals(l.filter(_ < at(2007, 8, 14, 16, 0)), starts(Large.dropFromLast(_16_00)))

  @Test def consolidatesBars(): Unit =
    val (r, d) = (Small, _5_Minutes)
    // A bar's 5-minute slot is its start rounded down; distinct keeps one slot per output bar, in
    // time order.
    val slots = (0 until r.size).map(i => Time.roundTo(r.start(i), d.timeLength, scalqa.gen.math.Rounding.Down)).distinct
    assertEquals(slots.toList.map(t => merged(r, t, d)(s => s >= t && s < t.plus(d.timeLength))), rows(r.consolidate(d)))
    assertEquals(rows(r).tail, rows(r.consolidate(d, _.start != r.start(0), _ => false))) // rejected merges give back their source bars, less the filtered ones
    val days = List(6, 7, 8, 9, 10, 13, 14, 15).map(Day(2007, 8, _))
    // Large has bars on the eight weekdays from 2007-08-06 to 2007-08-15, and each gives one daily
    // bar.
    assertEquals(days.map(d => merged(Large, Time(d), _1_Day)(_.day == d)), rows(Large.consolidateDays))
    val session = (s: Time) => s.dayTime >= _09_30 && s.dayTime <= _16_00
    // Only the bars from 9:30 to 16:00 inclusive go into Medium's single day bar.
    assertEquals(List(merged(Medium, Time(Day(2007, 8, 27)), _1_Day)(session)), rows(Medium.consolidateDays))

  @Test def prefixedViews(): Unit =
    val a = Small.take(new IntRange(0, 3))
    val b = Small.take(new IntRange(10, 7))
    // prefixed_^ puts the given range in front: b's seven bars from index 10 first, then a's
    // three.
    assertEquals(starts(b) ++ starts(a), starts(a.prefixed_^(b)))
    val tk = live.tape.sim.Sim.Tickers(Symbol("RNG.n")) // made on demand, with ten minutes of quotes
    tk.synchronized { // the tape's own ticks wait
      val src = tk.Bid.range
      val (n, t) = (src.size, src.end(src.size - 1)) // after the last quote: a new bar
      // The view holds a's three bars followed by the ticker's bars, so each live change appears
      // at an index shifted by 3.
      val v = range.O.lzzLibrary(src).prefixed_^(a)
      var seen = List.empty[String]
      // Records each change event by the first three letters of its text and the start of its
      // range.
      v.onChange(_.stream.foreach(e => seen :+= e.toString.take(3) + e.range.start))
      tk.Access.update(Type.Bid, t, 100, 10, base.Exchange.Nyse)
      tk.Access.update(Type.Bid, t, 200, 11, base.Exchange.Nyse) // the same bar refreshed
      // The first update opens a new bar after the n live bars and shows as an add at n + 3; the
      // second update, at the same time, refreshes that bar.
      assertEquals(List(s"Add${n + 3}", s"Upd${n + 3}"), seen)
      assertEquals(starts(a) ++ starts(src), starts(v))
    }

  @Test def symbolRanges(): Unit =
    import symbol.range.x.Sample
    // Each sample symbol is the sample's name with the .n suffix.
    assertEquals(List("Small.n", "Medium.n", "Large.n").map(Symbol(_)), List(Sample.Small, Sample.Medium, Sample.Large).map(_.symbol))
    assertEquals(rows(Large), rows(Sample.Large))
    val msft = Symbol("MSFT.n")
    val w = Symbol.Range(msft, Small)
    assertEquals((msft, rows(Small)), (w.symbol, rows(w)))
    // Ticks given as time, volume, price and exchange are folded into one-minute bars, as the
    // expected rows show.
    val b = new symbol.range.Buffer(msft, _1_Minute)
    b.add(at(2012, 5, 17, 10, 0, 5), 100, 10, base.Exchange.Nasdaq)
    b.add(at(2012, 5, 17, 10, 0, 30), 200, 11, base.Exchange.Nasdaq)
    b.add(at(2012, 5, 17, 10, 1, 10), 50, 9, base.Exchange.Nasdaq)
    val d = b.discharge
    assertEquals(msft, d.symbol)
    // The 10:00 bar opens at 10, goes up to 11 and closes there with volume 100 + 200; the 10:01
    // tick alone makes the second bar.
    assertEquals(List(
      f"${at(2012, 5, 17, 10, 0).tag} 1m ${10.0}%.4f ${11.0}%.4f ${10.0}%.4f ${11.0}%.4f ${300.0}%.2f",
      f"${at(2012, 5, 17, 10, 1).tag} 1m ${9.0}%.4f ${9.0}%.4f ${9.0}%.4f ${9.0}%.4f ${50.0}%.2f"), rows(d))

  /** Mean of the bar averages over the bars that end within length of bar i's end, on the trading time line */
  def ma(r: Range, length: Long, i: Int): Double =
    // Ends are mapped onto the trading time line in millis, so closed hours take no room.
    val e = Line.Trading.millisTotal(r.end(i))
    // length is in nanoseconds and is divided by 1,000,000 to match; bar i and the earlier bars
    // that end at or after e less that length are averaged.
    val in = (0 until i + 1).filter(j => Line.Trading.millisTotal(r.end(j)) >= e - length / 1000000)
    in.map(r.avg(_): Double).sum / in.size

  @Test def movingAverages(): Unit =
    val (r, length) = (Small, 60000000000L)
    val d = r.index(Ma(length))
    val p = r.index(Ma.%(length))
    for i <- 0 until r.size do
      assertEquals(ma(r, length, i), d(i), 1e-7, s"$i")     // values are kept to 8 decimals
      // Ma.% is the percent deviation of the close from that mean.
      assertEquals((r.close(i) - ma(r, length, i)) / ma(r, length, i) * 100, p(i), 1e-6, s"% $i")
    // 900,000,000,000 ns is 15 minutes, and asking for that Ma returns the same cached object as
    // Index.MA_15min.
    assertSame(Large.index(Ma(900000000000L)), Large.index(Index.MA_15min))
    // one-second bars at 10:00:00, :01, :04 and :05: the two skipped seconds repeat the previous price
    val x = bars((at(2012, 5, 17, 10, 0), 10, 10, 10, 10), (at(2012, 5, 17, 10, 0, 1), 20, 20, 20, 20),
      (at(2012, 5, 17, 10, 0, 4), 50, 50, 50, 50), (at(2012, 5, 17, 10, 0, 5), 100, 105, 90, 105))
    val xma = x.index(XMa(3000000000L))
    // For a 3 s window: at :00 only 10; at :01 10 and 20 give 15; at :04 the skipped :02 and :03
    // repeat 20, giving (20 + 20 + 50) / 3 = 30; at :05 seconds :03 to :05 give 20, 50 and the
    // last bar's average of 100.
    assertEquals(List(10.0, 15.0, 30.0, (20 + 50 + 100) / 3.0), (0 until 4).toList.map(xma(_)))
    val xp = x.index(XMa.%(1000000000L))
    // Each label is the deviation and then the average: the last close, 105, is 5% above the 1 s
    // average of 100, and the other closes equal their averages.
    assertEquals(List("0.00%  10.00", "0.00%  20.00", "0.00%  50.00", "5.00%  100.00"), (0 until 4).toList.map(xp.label(_)))
    // a Saturday is off the trading time line: its average is zero and the deviation is 0, not infinite
    val sat = bars((at(2012, 5, 19, 10, 0), 10, 10, 10, 10))
    assertEquals((0.0, 0.0), (sat.index(Ma(60000000000L))(0), sat.index(Ma.%(60000000000L))(0)))

  @Test def indexesAreCachedAndListed(): Unit =
    val r = Small.take(new IntRange(0, 17))
    // A cached index returns the same object on a second call, passing false builds a fresh one,
    // and Close is built anew on every call.
    assertSame(r.index(Index.CachedClose), r.index(Index.CachedClose))
    assertNotSame(r.index(Index.CachedClose), r.index(Index.CachedClose, false))
    assertNotSame(r.index(Index.Close), r.index(Index.Close))
    val avg = r.index(Index.Average)
    assertEquals((0 until 17).map(r.close(_)).toList, (0 until 17).toList.map(r.index(Index.Close)(_)))
    assertEquals((0 until 17).map(i => (r.open(i) + r.high(i) + r.low(i) + r.close(i)) / 4).toList, (0 until 17).toList.map(avg(_)))
    val names = r.index_~.toList.map(_.name)
    // The listing holds CachedClose and Average, but not Close, which is built anew on each call.
    assertEquals(Set("CachedClose", "Average"), names.toSet)
    val expected = names.map(n => if n == "Average" then avg(9) else r.close(9))
    // Values and labels follow the order of the listing, which is why expected is built from
    // names.
    assertEquals(expected, r.indexValue_~(9).toList)
    assertEquals(expected.map(_.toString), r.indexLabel_~(9).toList)
    val doc = r.stream.toList(9).doc
    // A bar's doc gives the same labels, looked up by index name.
    assertEquals(expected.map(_.toString), names.map(doc.value(_)))
