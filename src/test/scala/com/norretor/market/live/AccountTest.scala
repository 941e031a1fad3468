package com.norretor.market.live

import org.junit.jupiter.api.{AfterEach, Test}
import org.junit.jupiter.api.Assertions.*
import com.norretor.market.{Symbol, Time}
import com.norretor.market.model.Model
import com.norretor.market.order.quote.Quote
import com.norretor.market.trading.{Method, Parameter, Setting}
import com.norretor.market.trading.method.buy
import com.norretor.market.live.order.Status
import com.norretor.market.live.position.Status as PStatus
import scalqa.`val`.Pro
import scalqa.j.vm.Predef.givenLib.{millis, seconds, minutes}
import TapeTest.*

/** Test0's simulation run, and the live account on the simulated tape. */
class AccountTest:
  private val delay = Model.orderDelay
  Model.orderDelay = 300.millis // fills wait for this after an order is made
  @AfterEach def end(): Unit = Model.orderDelay = delay

  def connected(name: String): account.Sim =
    val a = new account.Sim(account.Id(name), live())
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

  @Test def simAccount(): Unit = // an order is filled by the exchange after the order delay, and the position holds the fills
    val a = connected("A1")
    val heard = new java.util.concurrent.ConcurrentLinkedQueue[PStatus]
    a.onPositionStatusChange((_, s, _) => heard.add(s))
    val p = a.Positions(Symbol.MSFT)
    val buy = p.order(Method.Manual, Quote.limit(100, p.ticker.Last.price + 5))
    waitFor("bought")(buy.status.isClosedFilled)
    val fills = a.Access.executions.stream.toList.filter(_.orderId == buy.id)
    assertEquals(fills.map(_.id), p.fills.stream.toList.map(_.asInstanceOf[execution.Execution].id))
    assertTrue(fills.forall(_.created >= buy.created.plus(300.millis)))
    assertEquals((100.0, 100.0, 1.0), (p.qnty: Double, buy.filled: Double, fills.map(_.fee: Double).sum)) // 0.005 a share is below the minimum of 1 an order
    assertEquals(fills.map(f => f.qnty * f.price).sum / 100, p.price, 1e-6)
    val sell = p.order(Method.Manual, Quote.limit(-100, p.ticker.Last.price - 5))
    waitFor("sold")(sell.status.isClosedFilled)
    assertEquals(0.0, p.qnty: Double)
    assertEquals(List(PStatus.Ordered, PStatus.Open, PStatus.Closed), heard.toArray.toList.distinct)

  @Test def orderStatuses(): Unit =
    val p = connected("A2").Positions(Symbol.AAPL)
    val o = p.localOrder(Quote.limit(100, 1.0)) // far below the market: never fills
    o.submit()
    waitFor("submitted")(o.status.isSubmitted)
    assertThrows(classOf[AssertionError], () => o.submit())
    o.price = 2.0 // a change marks it Updated, submit sends it
    assertEquals(Status.Updated, o.status)
    o.submit()
    waitFor("update confirmed")(o.status.isSubmitted)
    assertEquals(2.0, o.remote.price: Double)
    assertThrows(classOf[IllegalStateException], () => o.orderType_*() = com.norretor.market.order.Type.Market) // new only
    assertEquals((com.norretor.market.order.Type.Lmt, Status.Submitted), (o.orderType, o.status))
    o.cancel()
    waitFor("cancelled")(o.status.isClosedCancelled)
    val n = p.localOrder(Quote.limit(100, 1.0))
    n.cancel() // a new order is disposed at once
    assertEquals(Status.ClosedDisposed, n.status)
    assertFalse(p.localOrders.stream.toList.contains(n))

  @Test def executions(): Unit = // booked by id once; corrections are manual; each is published unless switched off; the figures
    startFx()
    val a = connected("A3")
    assertTrue(a.Access.executions.add(execution.Execution(execution.Id("X1"), "A3", order.Id.void, Method.Manual, 10, Symbol.COMP, 20.0, 1.0)))
    assertFalse(a.Access.executions.add(execution.Execution(execution.Id("X1"), "A3", order.Id.void, Method.Manual, 5, Symbol.COMP, 21.0)))
    val out = new java.io.ByteArrayOutputStream
    val switch = a.actionStream.toList.last
    assertEquals("Execution Messages Off", switch.text)
    switch.real.fire()
    Console.withOut(out)(a.Access.executions.addCorrection("R1", 5, Symbol.COMP, 23.0))
    assertEquals("", out.toString)
    assertEquals("Execution Messages On", a.actionStream.toList.last.text)
    a.actionStream.toList.last.real.fire()
    Console.withOut(out)(a.Access.executions.addCorrection("R2", -3, Symbol.COMP, 24.0))
    assertTrue(out.toString.contains("context=A3") && out.toString.contains("Sold"), out.toString)
    val p = a.Positions(Symbol.COMP)
    assertEquals((3, 12.0), (p.fills.size, p.qnty: Double))
    assertTrue(a.Access.executions.stream.toList.forall(_.method == Method.Manual))
    // 15 bought for 315, at 21; 3 sold at 24
    assertEquals(List(8.0, 72, 252, 1, 0), List("Booked PL", "Traded Value", "Position Value", "Active Positions", "Closed Positions").map(figure(a, _)))
    assertEquals(figure(a, "Booked PL") + figure(a, "Paper PL"), figure(a, "PL"), 1e-6)

  @Test def bots(): Unit = // the first bot's logics start their day at the tape's next time change; a bot trades and cancels expired orders
    val days = java.util.concurrent.ConcurrentHashMap.newKeySet[Symbol]()
    val starts = new buy.Plan { def logic(p: com.norretor.market.position.Position, m: Method, r: Pro[Parameter]) =
      new buy.Logic(p, m, r) { def evaluateBuy() = false; def generateBuy() = (); override def initializeDay() = days.add(p.symbol) } }
    val a = connected("A4")
    a.installBot(new Method("DayStart", starts, Method.Sample.sellPlan)) // no other test installs a bot on the tape
    waitFor("day started")(days.size > 0 && days.toArray.toSet == a.bots(0).positionBots.stream.toList.map(_.position.symbol).toSet)
    val b = connected("A7") // a bot trades through its method's logic, which cancels expired orders
    val late = b.Positions(Symbol.QQQQ).order(Method.Manual, Quote.limit(100, 1.0, b.Tape.timeModel.time.plus(1.seconds)))
    b.installBot(Method.Sample, Parameter(Setting.MostPlus, Setting.Normal, 5000))
    b.bots // reading the bots gives each position its bot
    waitFor("expired order cancelled")(late.status.isClosedCancelled)
    val m = b.Positions(Symbol.MSFT)
    waitFor("sample buy")(m.localOrders.stream.toList.exists(_.method == Method.Sample))
    val o = m.localOrders.stream.toList.find(_.method == Method.Sample).get
    assertTrue(o.qnty > 0 && o.expire > b.Tape.timeModel.time.plus(4.minutes))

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
