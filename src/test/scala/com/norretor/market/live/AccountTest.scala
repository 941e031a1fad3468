package com.norretor.market.live

import org.junit.jupiter.api.{AfterEach, Test}
import org.junit.jupiter.api.Assertions.*
import com.norretor.market.{Symbol, Time}
import com.norretor.market.model.Model
import com.norretor.market.order.quote.Quote
import com.norretor.market.trading.{Method, Parameter, Setting}
import com.norretor.market.live.order.Status
import com.norretor.market.live.position.Status as PStatus
import com.norretor.market.live.tape.sim.Sim
import scalqa.`val`.Pro
import scalqa.j.vm.Predef.givenLib.{millis, seconds, minutes}
import TapeTest.*

/** J1: Test0's simulation run; J13: the live account on the simulated tape. */
class AccountTest:
  private val delay = Model.orderDelay
  Model.orderDelay = 300.millis // fills wait for this after an order is made
  private var tapes = List.empty[Sim]
  @AfterEach def end(): Unit = { Model.orderDelay = delay; tapes.foreach(_.connection.disconnect()) }

  def connected(name: String): account.Sim =
    val t = new Sim
    tapes ::= t
    t.connection.connect()
    val a = new account.Sim(account.Id(name), t)
    a.connection.connect()
    waitFor("account Live")(a.connection.state.isLive)
    a

  @Test def test0(): Unit =
    val lines = new java.util.concurrent.ConcurrentLinkedQueue[(String, java.time.LocalDateTime)]
    val p = new ProcessBuilder(ProcessHandle.current.info.command.get, "-cp", System.getProperty("java.class.path"), "com.norretor.market.Test0").redirectErrorStream(true).start()
    try
      val in = new java.io.BufferedReader(new java.io.InputStreamReader(p.getInputStream))
      val reader = new Thread(() => Iterator.continually(in.readLine).takeWhile(_ != null).foreach(l => lines.add((l, java.time.LocalDateTime.now))))
      reader.setDaemon(true); reader.start()
      waitFor("three rounds", 30)(lines.toArray.count(_.toString.contains("LiveQuote")) >= 3)
    finally p.destroy()
    val out = lines.toArray.toList.map(_.asInstanceOf[(String, java.time.LocalDateTime)])
    val fill = """Execution\{symbol=SPY[^,]*,qnty=200.0,price=\$[\d.]+,.*created=([\d\- :.]+),.*""".r
    val fills = out.collect { case (fill(c), at) => java.time.Duration.between(java.time.LocalDateTime.parse(c.replace(' ', 'T')), at).toMillis }
    assertEquals(1, fills.size, out.mkString("\n"))
    assertTrue(fills.head >= 431000 && fills.head < 433000, s"${fills.head}") // 7 minutes 11 seconds before the tape's time
    val quotes = out.map(_._1).filter(_.startsWith("LiveQuote"))
    assertTrue(quotes.forall(_.matches("""LiveQuote\{qnty=\d+00.0,price=\$[\d.]+,.*""")), quotes.mkString("\n"))
    assertTrue(out.count(_._1 == "0.0") >= 3) // the QQQQ position has no fills
    assertEquals(List("0.0"), out.map(_._1).filter(_.matches("[\\d.]+")).distinct)

  @Test def simAccount(): Unit =
    val a = connected("A1")
    val heard = new java.util.concurrent.ConcurrentLinkedQueue[PStatus]
    a.onPositionStatusChange((_, s, _) => heard.add(s))
    val p = a.Positions(Symbol.MSFT)
    assertEquals(PStatus.Empty, p.status)
    val tk = a.Tape.Tickers(Symbol.MSFT)
    assertSame(tk, p.ticker)

    val buy = p.order(Method.Manual, Quote.limit(100, tk.Last.price + 5))
    assertFalse(buy.id.isVoid)
    waitFor("bought")(buy.status.isClosedFilled)
    val fills = a.Access.executions.stream.toList.filter(_.orderId == buy.id)
    assertEquals(fills.map(_.id).distinct.size, fills.size)
    assertEquals(100.0, fills.map(_.qnty: Double).sum)
    assertEquals(fills.map(_.id), p.fills.stream.toList.map(_.asInstanceOf[execution.Execution].id))
    assertTrue(fills.forall(_.created >= buy.created.plus(300.millis)))
    assertEquals(100.0, p.qnty: Double)
    assertEquals(100.0, buy.filled: Double)
    val avg = fills.map(f => f.qnty * f.price).sum / 100
    assertEquals(avg, p.price, 1e-6)
    val fees = fills.map(_.fee: Double).sum
    assertEquals(1.0, fees, 1e-9) // 0.005 a share is below 1% of the amount: the minimum of 1 an order
    assertEquals(100 * avg, figure(a, "Position Value"), 1e-6)
    assertEquals((1, 0), (figure(a, "Active Positions").toInt, figure(a, "Closed Positions").toInt))

    val sell = p.order(Method.Manual, Quote.limit(-100, tk.Last.price - 5))
    waitFor("sold")(sell.status.isClosedFilled)
    assertEquals(0.0, p.qnty: Double)
    val sold = a.Access.executions.stream.toList.filter(_.orderId == sell.id).map(f => f.qnty * f.price).sum
    val allFees = p.fills.stream.toList.map(_.fee: Double).sum
    assertEquals(2.0, allFees, 1e-9)
    assertEquals(-sold - 100 * avg - allFees, figure(a, "Booked PL"), 1e-6)
    assertEquals(figure(a, "Booked PL") + figure(a, "Paper PL"), figure(a, "PL"), 1e-6)
    assertEquals(-sold, figure(a, "Traded Value"), 1e-6)
    assertEquals((0, 1, 2), (figure(a, "Active Positions").toInt, figure(a, "Closed Positions").toInt, figure(a, "Non Active Orders").toInt))
    assertEquals(List(PStatus.Ordered, PStatus.Open, PStatus.Closed), heard.toArray.toList.distinct)
    assertEquals(PStatus.Closed, p.status)

  @Test def orderStatuses(): Unit =
    startFx()
    val a = connected("A2")
    val p = a.Positions(Symbol.AAPL)
    val seen = new java.util.concurrent.ConcurrentLinkedQueue[Status]
    val o = p.localOrder(Quote.limit(100, 1.0)) // far below the market: never fills
    o.status_*.onValueChange(seen.add(_))
    o.submit()
    waitFor("submitted")(o.status.isSubmitted)
    assertEquals((1, 0), (figure(a, "Buy Orders").toInt, figure(a, "Sell Orders").toInt))
    assertThrows(classOf[AssertionError], () => o.submit())
    o.price = 2.0 // a change marks it Updated, submit sends it
    assertEquals(Status.Updated, o.status)
    o.submit()
    waitFor("update confirmed")(o.status.isSubmitted)
    assertEquals(2.0, o.remote.price: Double)
    assertThrows(classOf[IllegalStateException], () => o.orderType_*() = com.norretor.market.order.Type.Market) // new only
    assertEquals((com.norretor.market.order.Type.Lmt, Status.Submitted), (o.orderType, o.status))
    o.cancel()
    waitFor("cancelled")(seen.contains(Status.ClosedCancelled))
    assertEquals(List(Status.PendingCreate, Status.Submitted, Status.Updated, Status.PendingUpdate, Status.Submitted, Status.PendingCancel, Status.ClosedCancelled), seen.toArray.toList)
    val n = p.localOrder(Quote.limit(100, 1.0))
    n.cancel() // a new order is disposed at once
    assertEquals(Status.ClosedDisposed, n.status)
    assertFalse(p.localOrders.stream.toList.contains(n))

    val msgs = a.Access.messages // execution messages carry the account's name, and can be switched off
    val switch = a.actionStream.toList.last
    assertEquals("Execution Messages Off", switch.text)
    switch.real.fire()
    a.Access.executions.addCorrection("R1", 10, Symbol.AAPL, 50.0)
    assertEquals(0, msgs.size)
    assertEquals("Execution Messages On", a.actionStream.toList.last.text)
    a.actionStream.toList.last.real.fire()
    a.Access.executions.addCorrection("R2", -10, Symbol.AAPL, 51.0)
    assertEquals(List("A2"), msgs.stream.toList.map(_.context))
    assertTrue(msgs(0).text.contains("Sold"), msgs(0).text)

  @Test def executions(): Unit =
    val a = connected("A3")
    val e = execution.Execution(execution.Id("X1"), "A3", order.Id.void, Method.Manual, 10, Symbol.COMP, 20.0)
    assertTrue(a.Access.executions.add(e))
    assertFalse(a.Access.executions.add(execution.Execution(execution.Id("X1"), "A3", order.Id.void, Method.Manual, 5, Symbol.COMP, 21.0)))
    val p = a.Positions(Symbol.COMP)
    assertEquals((1, 10.0), (p.fills.size, p.qnty: Double))
    a.Access.executions.addCorrection("R1", 5, Symbol.COMP, 23.0) // corrections are manual executions
    a.Access.executions.addCorrection("R2", -3, Symbol.COMP, 24.0)
    assertEquals((3, 12.0), (p.fills.size, p.qnty: Double))
    assertTrue(a.Access.executions.stream.toList.forall(_.method == Method.Manual))

  @Test def botsAndExpiry(): Unit =
    val a = connected("A4")
    val p = a.Positions(Symbol.QQQQ)
    val late = p.order(Method.Manual, Quote.limit(100, 1.0, a.Tape.timeModel.time.plus(1.seconds)))
    a.installBot(Method.Sample, Parameter(Setting.MostPlus, Setting.Normal, 5000))
    val bot = a.bots(0)
    waitFor("expired order cancelled")(late.status.isClosedCancelled) // by the method's logic
    assertTrue(bot.evalsCountPro() > 0)
    val m = a.Positions(Symbol.MSFT)
    waitFor("sample buy")(m.localOrders.stream.toList.exists(_.method == Method.Sample))
    val o = m.localOrders.stream.toList.find(_.method == Method.Sample).get
    assertTrue(o.qnty > 0 && o.expire > a.Tape.timeModel.time.plus(4.minutes))

  @Test def manualFillPrice(): Unit = // the close of the last bar starting at or before the fill's time
    val a = connected("A5")
    val r = a.Tape.Tickers(Symbol.SPY).Last.range
    for (s, k) <- List(431, 300, 200, 100).zipWithIndex do
      val before = a.Tape.timeModel.time
      a.addFill(200, Symbol.SPY, s.seconds)
      val f = a.Positions(Symbol.SPY).fills(k)
      assertTrue(f.created >= before.minus(s.seconds) && f.created <= a.Tape.timeModel.time.minus(s.seconds))
      assertEquals(r.close((0 until r.size).lastIndexWhere(r.start(_) <= f.created)), f.price: Double, s"$s")

  @Test def buyOrdersCount(): Unit = // the first buy of a fresh account counts once the exchange has it
    for n <- 1 to 3 do
      val a = connected(s"B$n")
      val buys = a.properties.stream.toList.find(_.name == "Buy Orders").get.asInstanceOf[Pro[Int]]
      val o = a.Positions(Symbol.MSFT).localOrder(Quote.limit(10, a.Tape.Tickers(Symbol.MSFT).Last.price - 5))
      o.submit()
      waitFor("submitted")(o.status.isSubmitted)
      waitFor(s"counted $n", 2)(buys() == 1)

  @Test def statusChangesInOrder(): Unit =
    val o = connected("A6").Positions(Symbol.MSFT).localOrder(Quote.limit(10, 1.0))
    o.status_*.onValueChange(s => { val end = System.nanoTime + 300000000L; while s.isPending && o.status == s && System.nanoTime < end do Thread.sleep(5) })
    val heard = new java.util.concurrent.ConcurrentLinkedQueue[Status]
    o.status_*.onValueChange(heard.add(_)) // the exchange answers only once the listeners above have heard the change
    o.submit()
    waitFor("submitted")(o.status.isSubmitted)
    o.cancel()
    waitFor("all heard")(heard.size == 4)
    assertEquals(List(Status.PendingCreate, Status.Submitted, Status.PendingCancel, Status.ClosedCancelled), heard.toArray.toList)
    assertEquals(o.status, heard.toArray.last)

  private def figure(a: account.Sim, name: String): Double =
    a.properties.stream.toList.find(_.name == name).get.asInstanceOf[Pro[Any]]() match
      case d: Double => d
      case i: Int    => i.toDouble
      case v         => v.toString.toDouble
