/*
 * Tests for the market vocabulary: symbol parsing and the symbol and exchange registries, code
 * lookups, sides and signed quantities, quantity rounding, settings, status restriction, number
 * formatting and parsing, random helpers and a stream merge. Most assertions compare whole tuples
 * or lists, so one line checks several facts.
 */
package com.norretor.market
package base

import org.junit.jupiter.api.Test
import org.junit.jupiter.api.Assertions.*
import symbol.Symbol
import trading.{Setting, Parameter, Status}

/** Symbols, exchanges, the base values and the small utilities */
class VocabularyTest:
  /**
   * Passes only if f throws a RuntimeException or a subclass; f is by-name, so it runs inside the
   * lambda that assertThrows calls.
   */
  private def fails(f: => Any): Unit = assertThrows(classOf[RuntimeException], () => { f; () })

  /** A symbol text names its equity and exchange, and the registry hands back the one instance */
  @Test def symbolFromText(): Unit =
    val s = Symbol("MSFT.n")
    assertSame(Symbol.MSFT, s)
    assertEquals((AssetClass.Equity, Exchange.Nasdaq, Market.Us, "MSFT.eNasdaq"), (s.assetClass, s.exchange, s.market, s.tag))
    assertEquals(Currency.Usd, s.country.currency)
    assertEquals(Side.Sell, (-5.0: Qnty).side)

  @Test def symbolTextFormsAndErrors(): Unit =
    assertEquals((Exchange.Nyse, Exchange.Amex), (Symbol("IBM.y").exchange, Symbol("T.a").exchange))
    val x = Symbol("XYZ.iNyse")
    assertEquals((AssetClass.Index, Exchange.Nyse, "XYZ.iNyse"), (x.assetClass, x.exchange, x.tag))
    assertSame(x, Symbol("XYZ", AssetClass.Index, Exchange.Nyse))
    val other = new Symbol("XYZ", AssetClass.Index, Exchange.Amex)
    // A symbol made with new on another exchange still equals x, has its hash and compares as 0,
    // so symbol equality ignores the exchange.
    assertEquals((x, x.hashCode, 0), (other, other.hashCode, x.compareTo(other)))
    assertTrue(Symbol.AAPL.compareTo(Symbol.MSFT) < 0)
    for str <- List("MSFT", "MSFT.q", "MSFT.zNyse") do fails(Symbol(str))
    fails(AssetClass('v'))

  @Test def exchangeRegistry(): Unit =
    for e <- Exchange.stream.toList do assertSame(e, Exchange.id(e.id))
    assertSame(Exchange.Nyse, Exchange.name("NYSE"))
    val x = Exchange.name("Xetra")
    assertSame(x, Exchange.name("xetra"))
    assertTrue(Exchange.stream.toList.contains(x))
    val c = Exchange(Market.Ca, "Cse", "Canadian Securities Exchange")
    // Lookup by market and code ignores case and the description: the second call returns the
    // first instance, and "tsx" finds the predefined Tsx.
    assertSame(c, Exchange(Market.Ca, "CSE", "other"))
    assertSame(Exchange.Tsx, Exchange(Market.Ca, "tsx", "other"))
    assertEquals(List(true, false, false), List(Exchange.Nyse, Exchange.NasOtc, Exchange.Tsx).map(_.isMajor))
    assertEquals(List(true, true, false), List(Exchange.NasOtc, Exchange.TsxVe, Exchange.Tsx).map(_.isPink))
    assertEquals(List(true, true, false), List(Exchange.TsxVe, Exchange.Ca, Exchange.Nyse).map(_.isCanadian))
    val drawn = List.fill(300)(Exchange.randomView)
    // Only checks that no draw is Void or on the Global market; the failure message lists the
    // distinct exchanges drawn.
    assertTrue(drawn.forall(e => !e.isInstanceOf[Void] && e.market != Market.Global), drawn.distinct.toString)

  @Test def codesAndIds(): Unit =
    assertEquals(List(Market.Us, Market.Ca, Market.Global), List('U', 'C', 'G').map(Market.char))
    fails(Market.char('V'))
    assertEquals(List(Currency.Cad, Currency.Sek), List(Country.Ca, Country.Se).map(_.currency))
    assertEquals(AssetClass.Option, AssetClass('o'))
    assertEquals(Duration._5_Minutes, Duration.parse("5m"))
    fails(Duration.parse("7m"))
    // Void sorts first, then durations by length.
    assertEquals(List(Duration.Void, Duration._500_Millis, Duration._2_Minutes, Duration._1_Day),
      List(Duration._1_Day, Duration._2_Minutes, Duration.Void, Duration._500_Millis).sorted)
    assertEquals((quote.Type.Bid, quote.Type.Ask, quote.Type.Last), (quote.Type('b'), quote.Type.Bid.reverse, quote.Type.Last.reverse))
    assertEquals("$12.5", (12.5: Price).tag)

  @Test def sidesAndQuantities(): Unit =
    assertEquals(List(Side.Sell, Side.Buy, Side.Void), List(Side.Buy, Side.Sell, Side.Void).map(_.reverse))
    assertEquals(List(true, false, true, false), List(Side.Buy.of(5.0), Side.Buy.of(-5.0), Side.Sell.of(-5.0), Side.Sell.of(5.0)))
    // newQnty keeps the magnitude and applies the side's sign, so -3 for Buy becomes 3.
    assertEquals(List(3.0, 3.0, -3.0, -3.0), List(Side.Buy.newQnty(3), Side.Buy.newQnty(-3), Side.Sell.newQnty(3), Side.Sell.newQnty(-3)))
    assertEquals((quote.Type.Bid, quote.Type.Ask), (Side.Buy.toType, Side.Sell.toType))
    val q: Qnty = -5.0
    assertEquals(List(5.0, -5.0, -5.0), List(q.sided(Side.Buy), q.sided(Side.Sell), (5.0: Qnty).sided(Side.Sell)))
    val pairs = List((5.0, 3.0), (3.0, 5.0), (-5.0, -3.0), (-2.0, -3.0), (5.0, -3.0), (0.0, 0.0))
    // Among these pairs, >>= holds only when both share a sign and the first is at least as large
    // in magnitude; mixed signs and 0 with 0 fail.
    assertEquals(List(true, false, true, false, false, false), pairs.map((a, b) => (a: Qnty) >>= b))

  @Test def quantityRoundingTiers(): Unit =
    val amounts = List(123456.0, 800.0, 750.0, 600.0, 500.0, 300.0, 250.0, 120.0, 100.0, 90.0, 5.0)
    // With 10, amounts shrink to tiers, rounding down: 800 and 750 give 75, 300 gives 25, 123456
    // gives 12300, and 5 gives 1.
    assertEquals(List(12300.0, 75.0, 75.0, 50.0, 50.0, 25.0, 25.0, 10.0, 10.0, 9.0, 1.0), amounts.map(Amount.x.toRoundQnty(_, 10)))
    assertEquals(List("500.0", "2K", "12K"), List(500.0, 2999.0, 12000.0).map(Amount.x.toKString(_)))

  @Test def settingReversalAndParameters(): Unit =
    for s <- Setting.values if s != Setting.Void do assertEquals((s, -s.value), (s.reverse.reverse, s.reverse.value))
    assertEquals((Setting.Void, Setting.More, 0), (Setting.Void.reverse, Setting.Less.reverse, Setting.Normal.value))
    val p = Parameter(Setting.Less, Setting.More, 5000.0, 0)
    // Here Less, Normal and More give the digits 4, 5 and 6, then comes the amount in K truncated
    // (2500 is 2K), and the count only when nonzero.
    assertEquals("46-5K", p.tagBrief)
    assertEquals("56-2K-3", p.copyBuy(Setting.Normal).copyAmount(2500.0).copyCount(3).tagBrief)

  @Test def statusRestriction(): Unit =
    import Status.*
    // restrict keeps the more restrictive status, in the order Trading, Liquidating, Stopped,
    // whichever side it is called on.
    val after = for from <- List(Trading, Liquidating, Stopped) yield List(Trading, Liquidating, Stopped).map(from.restrict)
    assertEquals(List(List(Trading, Liquidating, Stopped), List(Liquidating, Liquidating, Stopped), List(Stopped, Stopped, Stopped)), after)

  @Test def numbersAndRandom(): Unit =
    assertEquals(List("0", "12.50", "50.00", "1,234", "12 k"), List(0.0, 12.5, 50.0, 1234.4, 12345.0).map(Price.x.toBrief))
    assertEquals(List(1L, 1000L, 1000000000000000000L), List(0, 3, 18).map(util.Number.tenInPower))
    // Reads digits in the range until a non-digit: "12a3" gives 12, the "05" of "2012-05" gives 5,
    // and "-1" gives 0.
    assertEquals(List(12L, 5L, 0L), List(util.Number.parseLong("12a3", 0 <> 3), util.Number.parseLong("2012-05", 5 <> 6), util.Number.parseLong("-1", 0 <> 1)))
    val ints = List.fill(1000)(util.Random.intBelow(10))
    assertEquals(List.range(0, 10), ints.distinct.sorted)
    assertEquals(Set(true, false), List.fill(100)(util.Random.boolean).toSet)
    assertEquals((false, true), (List.fill(100)(util.Random.chance(0)).exists(identity), List.fill(100)(util.Random.chance(100)).forall(identity)))

  @Test def mergeByPairsHeadsUntilOneSideEnds(): Unit =
    def merged(a: List[Int], b: List[Int]) = Stream.fromIterable(a).mergeBy((x: Int) => x, Stream.fromIterable(b.map(_.toString)), (s: String) => s.toInt).toList
    // mergeBy pairs both heads, advances the side with the smaller key, and stops once either side
    // ends: 1 and 3 each meet "2", then 3 meets "3".
    assertEquals(List((1, "2"), (3, "2"), (3, "3")), merged(List(1, 3), List(2, 3)))
    assertEquals(List((1, "3"), (2, "3"), (4, "3")), merged(List(1, 2, 4), List(3)))
    assertEquals(Nil, merged(List(1, 2), Nil))
