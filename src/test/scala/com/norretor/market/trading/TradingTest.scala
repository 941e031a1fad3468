/*
 * Checks trading methods by stepping an account one bar at a time and comparing the orders and
 * trades it makes, checks the live order set on a simulated account, and checks profit and loss
 * figures computed from fills. Acc, at, r, range and sym come from the model tape tests, and
 * waitFor polls until a live condition holds. The comments beside the order and fill checks work
 * out their numbers.
 */
package com.norretor.market
package trading

import org.junit.jupiter.api.Test
import org.junit.jupiter.api.Assertions.*
import com.norretor.market.base.{Exchange, Side}
import com.norretor.market.order.quote.Quote
import com.norretor.market.model.tape.x.RangeIterator
import com.norretor.market.model.tape.x.ModelTest.{Acc, at, r, range, sym}
import com.norretor.market.live.TapeTest.waitFor
import com.norretor.market.trade.Fill
import set.Calc
import scalqa.j.vm.Predef.givenLib.minutes

/** Trading methods and order sets, and profit and loss */
class TradingTest:

  @Test def sampleMethod(): Unit =
    val closes = List.fill(7)(100.0) ++ List(99.9, 100.0, 100.1) // 9:30 to 9:39
    // The account is driven by a RangeIterator over the ten bars, each with volume 10000.
    val a = new Acc(new RangeIterator(range(closes.map((_, 10000.0))*)), Method("sample"))
    // One step for each close, so the account walks through every bar.
    closes.foreach(_ => a.step())
    // buys 0.05% below the last price for 5000 and 5 minutes; the expired one is cancelled, a new one
    // follows 3 seconds after that change, fills at 9:37, and the sell 0.05% above the last price fills at 9:39
    assertEquals(List((50.0, 99.95, at(9, 35), 0), (50.0, 99.95, at(9, 41), 1), (-50.0, 100.05, at(9, 43), 1)),
      a.orderHistory.stream.toList.map(o => (o.qnty: Double, o.price: Double, o.expire, o.fills.size)))
    val trades = a.tradeStream.toList
    // The closed trade nets to 0 quantity, and its booked figure is 50 × (100.075 − 99.925) − 2 =
    // 5.5.
    assertEquals(List((0.0, r(50 * (100.075 - 99.925) - 2))), trades.map(t => (t.qnty: Double, r(t.bookedPl))))

  @Test def shortMethod(): Unit = // flat, a short method opens with a sell and covers with a buy
    val covers = new method.buy.Plan { def logic(p: position.Position, m: Method, r: scalqa.`val`.Pro[Parameter]) =
      // The cover orders the negative of the current quantity, so a short of 10 is closed by a buy
      // of 10.
      new method.buy.Logic(p, m, r) { def evaluateBuy() = true; def generateBuy() = order(-qnty, Last.price, 5.minutes) } }
    val sells = new method.sell.Plan { def logic(p: position.Position, m: Method, r: scalqa.`val`.Pro[Parameter]) =
      new method.sell.Logic(p, m, r) { def evaluateSell() = true; def generateSell() = order(-10, Last.price, 5.minutes) } }
    val a = new Acc(new RangeIterator(range(List.fill(4)((100.0, 10000.0))*)), new Method("ShortTest", Side.Sell, covers, sells, _ => true))
    // Four bars give two orders: the opening sell, then the cover.
    a.step(); a.step(); a.step(); a.step()
    assertEquals(List(-10.0, 10.0), a.orderHistory.stream.toList.map(_.qnty: Double))

  @Test def methods(): Unit =
    // Lookup by name ignores case, and man finds Manual.
    assertSame(Method.Sample, Method("SAMPLE"))
    assertSame(Method.Manual, Method("man"))
    assertTrue(List(Method.Manual, Method.Sample, Method.Sample2, Method.Sample3).forall(Method.stream.toList.contains))
    // A new method under the id sample2, whatever its case, fails an assertion.
    assertThrows(classOf[AssertionError], () => new Method("sample2", Method.Sample.buyPlan, Method.Sample.sellPlan)) // one id, one method

  @Test def liveOrderSet(): Unit =
    val a = new live.account.Sim(live.account.Id("T1"), live.TapeTest.live())
    a.connection.connect()
    waitFor("account Live")(a.connection.state.isLive)
    val p = a.Positions(Symbol.AAPL)
    val s = p.localOrders
    val lo  = p.order(Method.Manual, Quote.limit(100, 1.0)) // far from the market: never filled
    val hi  = p.order(Method.Manual, Quote.limit(100, 2.0))
    val ask = p.order(Method.Manual, Quote.limit(-100, 1e6))
    waitFor("submitted")(List(lo, hi, ask).forall(_.status.isSubmitted))
    // Buys are listed best price first, 2.0 before 1.0.
    assertEquals(List(hi, lo), s.sideSortedStream(Side.Buy).toList) // the best bid first
    // The best bid is 2.0 and the best ask is 1e6, and the current price on the buy side is the
    // best bid.
    assertEquals(List[Any](2.0, 1e6, 2.0), List(s.currentBidOptPro(), s.currentAskOptPro(), s.currentOpt(Side.Buy)))
    assertEquals((3, 2), (p.orders.size, p.orders.buys.size))
    hi.cancel()
    // Once the cancel is heard, the best bid falls back to the 1.0 order.
    waitFor("cancelled and heard")(hi.status.isClosedCancelled && (s.currentBidOptPro(): Any) == 1.0)
    assertEquals(2, p.orders.size)

  @Test def profitAndLoss(): Unit =
    def calc(fills: (Double, Double)*) = new Calc(scalqa.`val`.Stream.fromIterable(fills.zipWithIndex.map { case ((q, p), i) =>
      Fill(q, sym, p, 1.0, at(10, i), Exchange.Void, order.Order.void) }))
    val long = calc((10, 100), (10, 110), (-5, 120)) // 15 open at 105, 5 sold at 120
    // Buys of 10 at 100 and 10 at 110 average 105, and a fee of 1.0 per fill makes 3.
    assertEquals(List(15.0, 20, 105, -5, 120, 105, 3), List[Double](long.qnty, long.bidQnty, long.bidPrice, long.askQnty, long.askPrice, long.price, long.fee))
    // Booked is 5 × (120 − 105) − 3 = 72, paper is 15 × (130 − 105) = 375, the total is 447, the
    // closed amount is 5 × 120 = 600, and the booked percent is taken on the 5 × 105 = 525 cost.
    assertEquals(List(72.0, 375, 447, 600, r(72 * 100.0 / 525)), List[Double](long.bookedPl, long.paperPl(130), long.pl(130), long.closedAmount, r(long.bookedPl_%)))
    assertEquals((at(10, 0), at(10, 2)), (long.period.start, long.period.end))
    val short = calc((-10, 110), (4, 100)) // 6 open short at 110, 4 covered at 100
    // For the short, booked is 4 × (110 − 100) − 2 = 38, paper is 6 × (110 − 105) = 30, and the
    // closed amount is 4 × 100 = 400.
    assertEquals(List(-6.0, 110, 38, 30, 400), List[Double](short.qnty, short.price, short.bookedPl, short.paperPl(105), short.closedAmount))
    val flat = calc((10, 100), (-10, 110))
    // A flat position has price 0, and 10 × (110 − 100) less two fees gives 98.
    assertEquals(List(0.0, 0, 98), List[Double](flat.qnty, flat.price, flat.bookedPl))
    assertEquals(0.0, new Calc(scalqa.`val`.Stream(com.norretor.market.quote.Quote(5, 99.0))).qnty: Double) // no fill, no quantity
