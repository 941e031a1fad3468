package com.norretor.market.live

import org.junit.jupiter.api.Test
import org.junit.jupiter.api.Assertions.*
import com.norretor.market.{Symbol, Time}
import com.norretor.market.base.Exchange
import com.norretor.market.quote.Type
import com.norretor.market.live.connection.State
import com.norretor.market.live.tape.sim.Sim
import scalqa.`val`.Pro
import scalqa.j.vm.Predef.givenLib.{seconds, minute, minutes}

/** The simulated live tape and its menus. */
class TapeTest:
  import TapeTest.*

  @Test def simTape(): Unit = // the four tickers tick while the tape is connected, and its listeners hear them
    val syms = List(Symbol.AAPL, Symbol.MSFT, Symbol.QQQQ, Symbol.COMP)
    assertTrue(syms.forall(s => Sim.Tickers.stream.toList.exists(_.symbol == s)))
    val heard = java.util.concurrent.ConcurrentHashMap.newKeySet[String]()
    Sim.onChange(x => heard.add(x.symbol.ticker))
    live()
    val c = Time.current
    waitFor("ticks")(syms.forall(s => Sim.Tickers(s).Bid.created > c && Sim.Tickers(s).Ask.created > c) && syms.exists(Sim.Tickers(_).Last.created > c))
    assertTrue(Sim.timeModel.time > c && Sim.timeModel.time <= Time.current)
    waitFor("listeners")(syms.forall(s => heard.contains(s.ticker)))

  @Test def newTicker(): Unit = // made on demand with ten minutes of quotes, each in its list and range; its day values follow the trades
    val now = Time.current
    val tk = Sim.Tickers(Symbol("TEN.n"))
    tk.synchronized { // no tick comes in between
      for q <- tk.quoteStream.toList do
        assertTrue(q.list.size > 0 && q.range.size > 0, s"${q.quoteType}")
        assertTrue(q.range(0).start >= now.minus(601.seconds) && q.range(0).start < now.minus(9.minutes), s"${q.quoteType}")
        assertTrue(q.list(q.list.size - 1).created <= Time.current)
      val last = tk.Last.list.stream.toList
      assertEquals(last.head.price, tk.open, 1e-6)
      assertEquals(last.map(_.price: Double).max, tk.high, 1e-6)
      assertEquals(last.map(_.price: Double).min, tk.low, 1e-6)
      assertEquals(last.map(_.qnty: Double).sum, tk.volume, 1e-6)
      assertEquals(tk.Last.price, tk.Last.range(tk.Last.range.size - 1).close, 1e-6) // the last bar closes at the last trade
      assertTrue((tk.close - last.head.price).abs <= last.head.price * 0.25 + 0.005, s"${tk.close} ${last.head.price}") // the day before closed within 25% of the first trade
      assertEquals(tk.Last.price - tk.close, tk.change, 1e-6)
      assertEquals(tk.Ask.price - tk.Bid.price, tk.spread, 1e-6)
    }

  @Test def menus(): Unit =
    startFx()
    val n = Sim.Tickers.size
    val hot = Sim.Tickers.stream.toList.count(_.isHot)
    val std = tape.Tape.standardAction_~(Sim).toList
    assertEquals(List(s"Tickers: $n", s"Hot: $hot"), std.take(2).map(_.text))
    val list = std.head.real.asInstanceOf[javafx.scene.control.Menu].getItems.get(0).asInstanceOf[javafx.scene.control.CustomMenuItem].getContent
    assertEquals(Sim.Tickers.stream.toList.map(_.symbol.tag).sorted, list.asInstanceOf[javafx.scene.control.ListView[String]].getItems.toArray.toList)
    assertTrue(std(2).real.isInstanceOf[javafx.scene.control.SeparatorMenuItem])

    val g = Sim.action_~.toList.last.real.asInstanceOf[javafx.scene.control.Menu]
    assertEquals("Generate Tickers", g.getText)
    assertEquals(List("25", "100", "1,000", "10,000", "25,000", "Double"), g.getItems.toArray.toList.map(_.asInstanceOf[javafx.scene.control.MenuItem].getText))
    g.getItems.get(0).fire()
    waitFor("25 generated")(Sim.Tickers.size == n + 25)
    assertEquals((n until n + 25).map("TST" + _).toSet, Sim.Tickers.stream.map(_.symbol.ticker).toList.filter(_.startsWith("TST")).toSet)
    assertEquals(n + 25, count("Tickers"))

  @Test def connectionStates(): Unit = // through the connection's actions; a disconnect clears bids and asks
    startFx()
    val never = new connection.Default((), ())
    never.disconnect() // while never connected: nothing happens
    assertEquals(State.NeverConnected, never.state)
    live()
    def actions = connection.Connection.standardActionStream(Sim.connection).toList
    assertEquals(List("Connect" -> false, "Disconnect" -> true), actions.map(a => a.text -> a.enable))
    Sim.connection.connect() // while connected: nothing happens
    assertEquals(State.Live, Sim.connection.state)
    val lm: Time = Sim.connection.lastMessageTimePro() // never lags over 5 seconds
    assertTrue(lm > Time.current.minus(6.seconds) && lm <= Sim.timeModel.time)
    actions(1).real.fire()
    assertEquals(State.Loading, Sim.connection.state)
    waitFor("Disconnected")(Sim.connection.state.isDisconnected)
    Sim.connection.disconnect() // while disconnected: nothing happens
    assertEquals(State.Disconnected, Sim.connection.state)
    waitFor("bids and asks cleared")(Sim.Tickers.stream.toList.forall(t => t.Bid.price == 0 && t.Ask.price == 0))
    assertEquals(0, Sim.Tickers.stream.toList.count(_.isHot)) // none is hot once cleared
    assertEquals(List("Connect" -> true, "Disconnect" -> false), actions.map(a => a.text -> a.enable))
    actions.head.real.fire()
    waitFor("Live")(Sim.connection.state.isLive)

  @Test def quoteLists(): Unit =
    val tk = Sim.Tickers(Symbol("QLT.n"))
    tk.synchronized { // no tick comes in between
      val (n, r, v) = (tk.Bid.list.size, tk.Bid.range.size, tk.Bid.range(tk.Bid.range.size - 1).volume)
      val later = Time.current.plus(1.minute)
      tk.Access.update(Type.Bid, later, 0, 10.5, Exchange.Nyse) // a void quantity or price stays out of list and range
      tk.Access.update(Type.Bid, later, 300, 0, Exchange.Nyse)
      assertEquals((n, r, v), (tk.Bid.list.size, tk.Bid.range.size, tk.Bid.range(tk.Bid.range.size - 1).volume))
      tk.Access.update(Type.Bid, later, 300, 10.5, Exchange.Nyse)
      assertEquals((n + 1, r + 1, 10.5), (tk.Bid.list.size, tk.Bid.range.size, tk.Bid.list(n).price))
    }

    val l = new tape.base.ListO(2) // a full list drops its oldest entry
    for q <- 1 to 3 do l.add(Time.current, q * 100, 10.0 + q, Exchange.Nyse)
    assertEquals(List(200.0, 300.0), l.stream.toList.map(_.qnty: Double))
    assertEquals(List(12.0, 13.0), l.stream.toList.map(_.price: Double))

object TapeTest:
  def waitFor(what: String, seconds: Int = 10)(c: => Boolean): Unit =
    val end = System.nanoTime + seconds * 1000000000L
    while !c do
      if System.nanoTime > end then fail(s"timed out waiting for $what")
      Thread.sleep(20)

  /** The simulated tape, connected */
  def live(): Sim.type =
    Sim.connection.connect() // ignored while connected
    waitFor("Live")(Sim.connection.state.isLive)
    Sim

  def count(name: String): Int =
    Sim.properties.stream.toList.find(_.name == name).get.asInstanceOf[Pro[Int]]()

  def startFx(): Unit = synchronized {
    try javafx.application.Platform.startup(() => ())
    catch case _: IllegalStateException => () // already started
  }
