package com.norretor.market
package model.tape.x // SymbolRange is private to this package

import org.junit.jupiter.api.Test
import org.junit.jupiter.api.Assertions.*
import com.norretor.market.model.Model
import com.norretor.market.order.quote.Quote
import com.norretor.market.trading.{Method, Parameter, Setting}
import scalqa.`val`.lookup.Stable
import scalqa.j.vm.Predef.givenLib.{millis, seconds, hour}

/** The model simulation — fills, commissions, a model account and the replay tapes */
class ModelTest:
  import ModelTest.*

  @Test def modelAccount(): Unit =
    val a = new Acc(new RangeIterator(range((10.0, 500), (10.0, 500), (9.9, 500), (10.2, 500))), Method.Manual)
    val p = a.Positions.stream.toList.head
    assertEquals(at(9, 30), a.step())
    val buy = p.order(Method.Manual, Quote.limit(150, 10.10))
    assertEquals(at(9, 31), a.step()) // 20% of the 500 quoted at the midpoint of 10.00 and 10.10; the minimum fee 1
    assertEquals(List((100.0, 10.05, 1.0)), fills(buy))
    assertEquals(1, p.orders.size)
    a.step()                          // the other 50; 0.005 a share over the order's 150 shares stays below 1, already charged
    assertEquals(List((100.0, 10.05, 1.0), (50.0, 10.0, 0.0)), fills(buy))
    assertEquals((150.0, 0), (p.qnty: Double, p.orders.size)) // a filled order leaves the position
    val sell = p.order(Method.Manual, Quote.limit(-100, 10.0))
    a.step()
    assertEquals(List((-100.0, 10.1, 1.0)), fills(sell))
    assertEquals((50.0, r(1505.0 / 150)), (p.qnty: Double, r(p.price))) // the average price of the shares bought
    assertEquals(List(buy, sell), a.orderHistory.stream.toList)
    assertEquals(buy.number + 1, sell.number)

  @Test def fillRules(): Unit =
    val a = new Acc(new RangeIterator(range((10.0, 500), (10.0, 500), (13.0, 500))), Method.Manual)
    val b = new RangeIterator(range((9.95, 1000), (9.95, 1000)))
    val p = a.Positions.stream.toList.head
    a.step(); a.step(); b.time_~.read_Opt; b.time_~.read_Opt // 9:31, last 10.00 and 9.95
    def order(q: Double, pr: Double, created: Time = at(9, 30)) =
      p.order(Method.Manual, Quote.limit(q, pr, time.Z.Void, base.Exchange.Void, created))
    def fill(q: Double, pr: Double, created: Time = at(9, 30)) = Model.marketFill_?(p.ticker, order(q, pr, created))
    def qp(x: Any) = { val f = x.asInstanceOf[trade.Fill]; (f.qnty: Double, r(f.price)) }
    assertTrue(fill(50, 10, at(9, 30, 55)).isEmpty) // the order delay has not passed yet
    val o = order(50, 10, at(9, 30, 55).minus(1.millis))
    val f = Model.marketFill_?(p.ticker, o).asInstanceOf[trade.Fill]
    assertEquals((50.0, 10.0, 1.0, at(9, 31), p.symbol), (f.qnty: Double, f.price: Double, f.fee: Double, f.created, f.symbol))
    o(f)
    assertTrue(Model.marketFill_?(p.ticker, o).isEmpty) // nothing left to fill
    assertEquals(List((100.0, 10.1), (-100.0, 9.9)), List(qp(fill(200, 10.2)), qp(fill(-200, 9.8)))) // 20% of the 500 quoted, at the midpoint
    assertTrue(fill(50, 9.99).isEmpty && fill(-50, 10.01).isEmpty) // limits the last price does not reach, no ask or bid
    // under the last price a buy fills against the ask; over it a sell fills against the bid
    def quoting(last: ticker.Ticker, other: ticker.Ticker) = new util.proxy.Ticker { def real = last; override def Ask = other.Last; override def Bid = other.Last }
    assertEquals((50.0, 9.96), qp(Model.marketFill_?(quoting(p.ticker, b.Ticker), order(50, 9.97))))
    assertEquals((-50.0, 9.985), qp(Model.marketFill_?(quoting(b.Ticker, p.ticker), order(-50, 9.97))))
    a.step()
    assertTrue(fill(50, 14).isEmpty) // the last bar moved 30%

  @Test def commission(): Unit =
    val a = new Acc(new RangeIterator(range((0.4, 2500), (0.4, 2500), (0.4, 2500))), Method.Manual)
    val p = a.Positions.stream.toList.head
    a.step()
    val o = p.order(Method.Manual, Quote.limit(-1000, 0.4))
    assertEquals((1.0, 5.0, 3.0), (Model.ibCommission(o, 100, 50): Double, Model.ibCommission(o, 1000, 50): Double, Model.ibCommission(o, 1000, 0.3): Double))
    a.step(); a.step() // two fills of 500: together the fee of the whole order, 1% of its 400
    assertEquals(List((-500.0, 0.4, 2.0), (-500.0, 0.4, 2.0)), fills(o))

  @Test def replayTapes(): Unit =
    val it = new RangeIterator(symbol.range.Range(sym, bars(
      (at(9, 30), 10, 10, 10, 10, 1), (at(9, 31), 11, 11, 11, 11, 2), (at(10, 0), 12, 12, 12, 12, 3), (Time(Day(2012, 5, 18), DayTime(9, 30, 0)), 13, 13, 13, 13, 4))))
    var heard = 0
    it.Ticker.onChange(heard += 1)
    val seen = Iterator.continually(it.time_~.read_Opt).takeWhile(_ != scalqa.\/).map(t => (t.asInstanceOf[Time], it.Last.price: Double)).toList
    assertEquals(List(at(9, 30) -> 10.0, at(9, 31) -> 11.0, at(9, 41) -> 11.0, at(9, 51) -> 11.0, at(10, 0) -> 12.0, at(10, 10) -> 12.0), seen.take(6))
    assertEquals(List(at(16, 0) -> 12.0, Time(Day(2012, 5, 18), DayTime(9, 30, 0)) -> 13.0), seen.takeRight(2)) // past 16:00 to the next bar
    assertEquals((42, 42, 4), (seen.size, heard, it.Last.range.size))
    assertEquals(seen.map(_._1: Long).sorted, seen.map(_._1: Long).distinct) // always forward

    val d2 = Time(Day(2012, 5, 18), DayTime(9, 30, 0))
    val b3 = bars((at(9, 10), 10, 10, 10, 10, 1), (at(12, 0), 10, 11, 9, 10.5, 1000), (d2, 20, 21, 19, 20.5, 400))
    val sr = new SymbolRange(symbol.range.Range(sym, b3), b3)
    val ic = sr.indexChange_*(1.hour)
    var kept = List.empty[(Time, Time, Double)] // each step's replayed bar end and the ticker's close
    val steps = Iterator.continually(sr.time_~.read_Opt).takeWhile(_ != scalqa.\/).map { t =>
      val k = sr.Ticker; val l = k.Last; val b = l.range.size - 1
      kept :+= ((t.asInstanceOf[Time], l.range.end(b), k.close))
      (t.asInstanceOf[Time], l.price: Double, l.range.high(b): Double, l.range.low(b): Double, List(k.open, k.high, k.low, k.volume), ic()) }.toList
    val day1 = List(10.0, 10, 10, 1)
    assertEquals(List((at(9, 10), 10.0, 10.0, 10.0, day1, 0.0), (at(10, 0), 10.0, 10.0, 10.0, day1, 0.0), (at(11, 0), 10.0, 10.0, 10.0, day1, 0.0), // hour steps across the gap
      (at(12, 0), 10.0, 10.0, 10.0, List(10.0, 10, 10, 251), 0.0), (at(12, 0, 15), 11.0, 11.0, 10.0, List(10.0, 11, 10, 501), 0.0),
      (at(12, 0, 30), 9.0, 11.0, 9.0, List(10.0, 11, 9, 751), 0.0), (at(12, 0, 45), 10.5, 11.0, 9.0, List(10.0, 11, 9, 1001), 0.0)), steps.take(7))
    assertEquals(List(0.0, 0, 0, 0), steps.find(_._1 == Time(Day(2012, 5, 18), DayTime(0, 0, 0))).get._5) // a new day
    assertEquals((List.fill(4)(at(12, 1)), 0.0, 10.5), (kept.slice(3, 7).map(_._2), kept(6)._3, kept.last._3)) // a bar keeps its start and length through its phases; close is the day before's last price
    val ma = b3.index(index.Ma.%(1.hour))(2)
    assertEquals((20.5 - 20.125) / 20.125 * 100, ma, 1e-6) // within the hour on the trading time line only the third bar: its close over its average (20 + 21 + 19 + 20.5) / 4
    assertEquals(List((d2, 20.0, 20.0, 20.0, List(20.0, 20, 20, 100), ma), (d2.plus(45.seconds), 20.5, 21.0, 19.0, List(20.0, 21, 19, 400), ma)),
      List(steps(steps.size - 4), steps.last)) // the third bar's MA deviation, in four steps, and the end
    assertEquals(32, steps.size)

object ModelTest:
  val sym = Symbol("MODEL.n")
  def at(h: Int, mi: Int, s: Int = 0): Time = Time(Day(2012, 5, 17), DayTime(h, mi, s))
  def r(d: Double): Double = math.round(d * 1e6) / 1e6
  def fills(o: model.Order) = o.fills.stream.toList.map(f => (f.qnty: Double, r(f.price), r(f.fee)))

  def bars(l: (Time, Double, Double, Double, Double, Double)*): quote.range.Range =
    val b = new quote.bar.buffer.Buffer()
    l.foreach((t, o, h, lo, c, v) => b.add(t, _1_Minute, o, h, lo, c, v))
    b.discharge()

  /** One-minute bars from 9:30 of the given close and volume */
  def range(l: (Double, Double)*): symbol.range.Range =
    symbol.range.Range(sym, bars(l.zipWithIndex.map { case ((c, v), i) => (at(9, 30 + i), c, c, c, c, v) }*))

  /** A model account on a replay tape; each step tries every open order against its ticker */
  class Acc(val Tape: model.tape.Tape, val method: Method) extends model.account.Sim:
    val parameters = Parameter(Setting.MostPlus, Setting.Normal, 5000)
    def doc = Doc(this)
    val Positions = Stable.fromIterable(Tape.Tickers.stream.toList.map(t => t.symbol -> new Pos(t)))
    class Pos(val ticker: com.norretor.market.ticker.Ticker) extends PositionBase:
      def mkOrder(q: Quote) = new OrderBase(q)

    def step(): Time =
      val t = Tape.time_~.read_Opt
      for p <- Positions.stream.toList; o <- p.orders.stream.toList do Model.marketFill_?(p.ticker, o).foreach(o.asInstanceOf[p.OrderBase](_))
      t.asInstanceOf[Time]
