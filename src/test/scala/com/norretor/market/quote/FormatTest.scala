/*
 * Checks the quote text format and the compact number storage by building bars from known values
 * and comparing them as formatted rows. The helpers at, row and rows turn each bar into one line
 * of text, so a whole range compares as a List[String] and a failing assertion shows every row.
 * Ranges come from literal text or from the Small and Large samples, and written text is read back
 * and compared with the range it came from. The store.Buffer and bar buffer tests call add,
 * compact and discharge in turn and check the values after each step.
 */
package com.norretor.market
package quote

import org.junit.jupiter.api.Test
import org.junit.jupiter.api.Assertions.*
import com.norretor.market.quote.range.Range
import com.norretor.market.quote.range.format.Format
import com.norretor.market.quote.range.x.sample.{Small, Large}
import com.norretor.market.util.store

/** Reading the text format, writing it, and the compact storage */
class FormatTest:
  /**
   * Builds a Time from day and clock parts; seconds default to zero, so minute-bar times stay
   * short.
   */
  def at(y: Int, m: Int, d: Int, h: Int, mi: Int, s: Int = 0): Time = Time(Day(y, m, d), DayTime(h, mi, s))
  def row(t: Time, d: Duration, o: Double, h: Double, l: Double, c: Double, v: Double): String =
    // Prices print to four decimals and volume to two, so values that differ only beyond those
    // places compare equal.
    f"${t.tag}(${t: Long}) ${d.id} $o%.4f $h%.4f $l%.4f $c%.4f $v%.2f"
  def rows(r: Range): List[String] =
    (0 until r.size).toList.map(i => row(r.start(i), r.duration(i), r.open(i), r.high(i), r.low(i), r.close(i), r.volume(i)))
  /**
   * Parses a whole text through J.Input; each text below starts with the ^ duration line and the @
   * month and day lines.
   */
  def read(text: String): Range = Format.read(J.Input(text))

  @Test def readsSmallSample(): Unit =
    // Every Small bar is a one-second bar on 2012-05-17 in the 9 o'clock hour; f builds the rows
    // whose four prices are equal.
    def s(mi: Int, sec: Int, o: Double, h: Double, l: Double, c: Double, v: Double) = row(at(2012, 5, 17, 9, mi, sec), _1_Second, o, h, l, c, v)
    def f(mi: Int, sec: Int, p: Double, v: Double) = s(mi, sec, p, p, p, p, v)
    val expected = List(
      s(30, 0, 38.76, 38.77, 38.75, 38.78, 1000), f(30, 11, 38.76, 100), f(30, 13, 38.74, 100), f(30, 20, 38.74, 1),
      f(31, 0, 38.75, 100), f(31, 34, 38.76, 100), f(33, 0, 38.75, 100), f(33, 20, 38.75, 100), f(33, 30, 38.75, 100),
      s(34, 0, 38.65, 1038.64, 38.64, 38.67, 100), s(35, 34, 38.64, 38.65, 38.63, 38.66, 100),
      s(35, 53, 38.68, 38.69, 38.67, 38.70, 100), f(38, 0, 38.63, 330), f(38, 36, 38.63, 100), f(39, 0, 38.6, 100),
      f(41, 0, 38.58, 200), f(41, 6, 38.6, 100))
    // The 9:34 bar carries a high of 1038.64, which RangeTest also sees as Small's maxPrice.
    assertEquals(expected, rows(Small))

  @Test def readsEachLineForm(): Unit =
    // Seven body lines give six bars; the tab-led lines take their time from the 1031 line before
    // them, as the expected 10:31:05 and 10:31:40 show.
    val r = read("^1m\n@2007-08\n@8-6\n1031\t24.30\n\t5\t4,1,2,3;2\n\t40\t;3\n1032,24.3:1.5\n103307,24.3!7\n" +
      "1034,24.30,1,2,3,9,4\n1035,24.3,,5,|8\n")
    def m(mi: Int, s: Int, o: Double, h: Double, l: Double, c: Double, v: Double) = row(at(2007, 8, 6, 10, mi, s), _1_Minute, o, h, l, c, v)
    assertEquals(List(m(31, 5, 24.35, 24.36, 24.34, 24.37, 200), m(31, 40, 24.30, 24.30, 24.30, 24.30, 300),
      m(32, 0, 24.3, 24.3, 24.3, 24.3, 150), m(33, 7, 24.3, 24.3, 24.3, 24.3, 7),
      m(34, 0, 24.31, 24.32, 24.30, 24.33, 4), m(35, 0, 24.3, 24.8, 24.3, 24.3, 8)), rows(r))
    // Large's first line, 1031,24.34,9,9,,2,1: an empty close before a skipped field
    assertEquals(row(at(2007, 8, 6, 10, 31), _1_Minute, 24.43, 24.43, 24.34, 24.34, 1), rows(Large).head)
    val n = new range.format.z.parser.Num // clear drops the precision too
    n.read("1.25", 0, 4); n.clear; n.readAdd("5", 0, 1)
    assertEquals(5.0, n.double)

  @Test def refusesBackwardTimeAndUnknownDuration(): Unit =
    // A minute that goes back from 10:31 to 10:30 is refused with IllegalStateException.
    assertThrows(classOf[IllegalStateException], () => read("^1m\n@2007-08\n@8-6\n1031,24.3;1\n1030,24.3;1\n"))
    // Tab-led offsets of 20 and then 10 go back within the same minute and are refused too.
    assertThrows(classOf[IllegalStateException], () => read("^1m\n@2007-08\n@8-6\n1031,24.3;1\n\t20,24.3;1\n\t10,24.3;1\n"))
    // An unknown duration id in the header is refused.
    assertThrows(classOf[IllegalStateException], () => read("^7q\n@2007-08\n@8-6\n1031,24.3;1\n"))

  @Test def writesTextThatReadsBackEqual(): Unit =
    // Mixed durations, two days and prices from 0.0625 up to 1234.125 all have to survive the
    // write and the read.
    val b = new bar.buffer.Buffer()
    b.add(at(2012, 5, 17, 9, 30), _1_Second, 12, 12.5, 12, 12.25, 100)
    b.add(at(2012, 5, 17, 9, 30, 1), _1_Second, 0.0625, 0.0625, 0.0625, 0.0625, 37)
    b.add(at(2012, 5, 17, 9, 30, 2), _1_Second, 1234.5, 1240, 1234.125, 1239, 5)
    b.add(at(2012, 5, 17, 9, 32, 9), _5_Seconds, 7, 7.125, 6.875, 7, 1200)
    b.add(at(2012, 5, 18, 9, 30), _1_Minute, 7, 7, 7, 7, 100)
    val r = b.discharge()
    val text = Format(r)
    // The written text is the failure message, so a mismatch shows what was produced.
    assertEquals(rows(r), rows(Format.parse(text)), text)
    val out = new java.io.ByteArrayOutputStream
    // Writing to a stream must give exactly the text that Format(r) returns.
    Format.write(r)(out)
    assertEquals(text, out.toString)
    val days = Large.consolidateDays // daily bars: a ^1d line, then a line a day
    assertEquals(rows(days), rows(Format.parse(Format(days))))
    assertTrue(Format(days).contains("^1d"))

  @Test def storeBufferPacksAndReadsBack(): Unit =
    val b = new store.Buffer()
    val first = List(300L, 100L, 200L, 400L)
    first.foreach(b.addLong)
    b.compact()
    val v = b.discharge()
    // Worked example: 300, 100, 200 and 400 less the minimum 100 are 200, 0, 100 and 300; divided
    // by the multiplier 100 they are 2, 0, 1 and 3, which fit in 2 bits.
    assertEquals((100L, 100, 2), (v.min, v.multiplier, v.valueBits.toInt))
    val more = List(5L, 1L << 40, 0L, 100L)
    more.foreach(b.addLong)                     // outside the packed range and multiplier: re-encoded
    // Reading by index gives every value in order, both the packed ones and the ones added after.
    assertEquals(first ++ more, (0 until b.size).toList.map(b(_)))
    b.compact()
    val c = new store.Buffer()
    c.addLong(7)
    // Adding whole discharged Vals appends their values after the 7, in the order they are added.
    c.add(b.discharge())
    c.add(v)
    assertEquals(7L :: first ++ more ++ first, (0 until c.size).toList.map(c(_)))
    assertEquals(7L :: first ++ more ++ first, { val d = c.discharge(); (0 until d.size).toList.map(d(_)) })
    val d = new store.Buffer()
    List(500L, 100L).foreach(d.addLong)
    d.compact()
    d.add(v)                                    // a Val inside the packed range, same multiplier
    assertEquals(List(500L, 100L) ++ first, (0 until d.size).toList.map(d(_)))
    // A negative value and anything above MaxValue are refused with IllegalStateException, while
    // MaxValue itself is kept.
    assertThrows(classOf[IllegalStateException], () => b.addLong(-1))
    assertThrows(classOf[IllegalStateException], () => b.addLong(store.Buffer.MaxValue + 1))
    b.addLong(store.Buffer.MaxValue)
    assertEquals(first ++ more :+ store.Buffer.MaxValue, { val e = b.discharge(); (0 until e.size).toList.map(e(_)) })

  @Test def barBufferKeepsFlatAndFullBars(): Unit =
    val b = new bar.buffer.Buffer(2)
    b.add(at(2012, 5, 17, 9, 30), _1_Second, 10, 10, 10, 10, 100)
    b.add(at(2012, 5, 17, 9, 31), _1_Second, 11, 11, 11, 11, 0)       // no volume: left out
    b.add(at(2012, 5, 17, 9, 32), _1_Second, 10.5, 10.5, 10.5, 10.5, 200)
    // Discharge gives the bars so far and the buffer keeps them, as the full list below, which
    // starts with the same two bars, shows.
    val flat = b.discharge()
    b.add(at(2012, 5, 17, 9, 33), _1_Second, 11, 12, -1, 11.5, 300)   // negative low: left out
    b.add(at(2012, 5, 17, 9, 34), _1_Second, 11, 12, 10.75, 11.5, 300)
    b.add(at(2012, 5, 17, 9, 35), _1_Second, 9, 9, 9, 9, 50)
    val mem = b.totalMemory()
    b.compact()
    // compact must shrink the memory the buffer reports while leaving it above zero.
    assertTrue(b.totalMemory() > 0 && b.totalMemory() < mem)
    def f(mi: Int, p: Double, v: Double) = row(at(2012, 5, 17, 9, mi), _1_Second, p, p, p, p, v)
    val full = List(f(30, 10, 100), f(32, 10.5, 200), row(at(2012, 5, 17, 9, 34), _1_Second, 11, 12, 10.75, 11.5, 300), f(35, 9, 50))
    // The flat range holds only the 9:30 and 9:32 bars, because the 9:31 bar had no volume.
    assertEquals(full.take(2), rows(flat))
    assertEquals(full, rows(b))
    assertEquals(full, rows(b.discharge()))
    val c = new bar.buffer.Buffer()
    c.addRange(flat)
    c.addRange(b.discharge())
    c.addRange(Small)
    // addRange appends whole ranges one after another, including a sample range that was read from
    // text.
    assertEquals(full.take(2) ++ full ++ rows(Small), rows(c.discharge()))
