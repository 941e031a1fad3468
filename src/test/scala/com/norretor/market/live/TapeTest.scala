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

/** J12: the simulated live tape and its menus. */
class TapeTest:
  import TapeTest.*

  @Test def simTape(): Unit =
    val t = new Sim
    assertEquals(State.NeverConnected, t.connection.state)
    val syms = List(Symbol.AAPL, Symbol.MSFT, Symbol.QQQQ, Symbol.COMP)
    assertEquals(syms.map(_.ticker).sorted, t.Tickers.stream.map(_.symbol.ticker).toList.sorted)
    val now = Time.current
    for s <- syms; q <- t.Tickers(s).quoteStream.toList do // ten minutes of quotes, each in its list and range
      assertTrue(q.list.size > 0 && q.range.size > 0, s"$s ${q.quoteType}")
      assertTrue(q.range(0).start >= now.minus(601.seconds) && q.range(0).start < now.minus(9.minutes), s"$s ${q.quoteType}")
      assertTrue(q.list(q.list.size - 1).created <= now)
    val tk = t.Tickers(Symbol.MSFT) // open, high, low, close, volume, change and spread follow the trades
    val last = tk.Last.list.stream.toList
    assertEquals(last.head.price, tk.open, 1e-6)
    assertEquals(last.map(_.price: Double).max, tk.high, 1e-6)
    assertEquals(last.map(_.price: Double).min, tk.low, 1e-6)
    assertEquals(last.map(_.qnty: Double).sum, tk.volume, 1e-6)
    assertTrue(tk.close > 0)
    assertEquals(tk.Last.price - tk.close, tk.change, 1e-6)
    assertEquals(tk.Ask.price - tk.Bid.price, tk.spread, 1e-6)

    val heard = java.util.concurrent.ConcurrentHashMap.newKeySet[String]()
    t.onChange(x => heard.add(x.symbol.ticker))
    t.connection.connect()
    assertEquals(State.Loading, t.connection.state)
    waitFor("Live")(t.connection.state.isLive)
    val c = Time.current
    waitFor("ticks")(syms.forall(s => t.Tickers(s).Bid.created > c && t.Tickers(s).Ask.created > c) && syms.exists(t.Tickers(_).Last.created > c))
    assertTrue(t.timeModel.time > c && t.timeModel.time <= Time.current)
    waitFor("listeners")(syms.forall(s => heard.contains(s.ticker)))
    val lm: Time = t.connection.lastMessageTimePro()
    assertTrue(lm > c.minus(6.seconds) && lm <= t.timeModel.time)

    t.connection.disconnect()
    waitFor("Disconnected")(t.connection.state.isDisconnected)
    waitFor("bids and asks cleared")(syms.forall(s => t.Tickers(s).Bid.price == 0 && t.Tickers(s).Ask.price == 0))
    assertEquals(0, t.Tickers.stream.toList.count(_.isHot)) // none is hot once cleared

    t.Tickers(Symbol.SPY) // a new symbol makes its ticker
    assertEquals(5, count(t, "Tickers"))
    t.generate(25)
    waitFor("generated")(t.Tickers.size == 30)
    assertEquals((5 until 30).map("TST" + _).toSet, t.Tickers.stream.map(_.symbol.ticker).toList.filter(_.startsWith("TST")).toSet)
    assertEquals(30, count(t, "Tickers"))
    assertEquals(t.Tickers.stream.toList.count(_.isHot), count(t, "Hot"))

  @Test def menus(): Unit =
    startFx()
    val t = new Sim
    val hot = t.Tickers.stream.toList.count(_.isHot)
    val std = tape.Tape.standardAction_~(t).toList
    assertEquals(List("Tickers: 4", s"Hot: $hot"), std.take(2).map(_.text))
    val list = std.head.real.asInstanceOf[javafx.scene.control.Menu].getItems.get(0).asInstanceOf[javafx.scene.control.CustomMenuItem].getContent
    assertEquals(List(Symbol.AAPL, Symbol.COMP, Symbol.MSFT, Symbol.QQQQ).map(_.tag), list.asInstanceOf[javafx.scene.control.ListView[String]].getItems.toArray.toList)
    assertTrue(std(2).real.isInstanceOf[javafx.scene.control.SeparatorMenuItem])

    def generateMenu = t.action_~.toList.last.real.asInstanceOf[javafx.scene.control.Menu]
    val g = generateMenu
    assertEquals("Generate Tickers", g.getText)
    assertEquals(List("25", "100", "1,000", "10,000", "25,000", "Double"), g.getItems.toArray.toList.map(_.asInstanceOf[javafx.scene.control.MenuItem].getText))
    g.getItems.get(0).fire()
    waitFor("25 generated")(t.Tickers.size == 29)
    generateMenu.getItems.get(5).fire()
    waitFor("doubled")(t.Tickers.size == 58)

    def actions = connection.Connection.standardActionStream(t.connection).toList
    assertEquals(List("Connect" -> true, "Disconnect" -> false), actions.map(a => a.text -> a.enable))
    actions.head.real.fire()
    waitFor("Live")(t.connection.state.isLive)
    assertEquals(List("Connect" -> false, "Disconnect" -> true), actions.map(a => a.text -> a.enable))
    actions(1).real.fire()
    waitFor("Disconnected")(t.connection.state.isDisconnected)

  @Test def connectionStates(): Unit =
    var connects, disconnects = 0
    val c = new connection.Default({ connects += 1 }, { disconnects += 1 })
    c.disconnect() // while never connected: nothing happens
    assertEquals(State.NeverConnected, c.state)
    c.connect()
    waitFor("Live")(c.state.isLive)
    c.connect() // while connected: nothing happens
    assertEquals(State.Live, c.state)
    c.disconnect()
    waitFor("Disconnected")(c.state.isDisconnected)
    assertEquals((1, 1), (connects, disconnects))

  @Test def quoteLists(): Unit =
    val tk = new Sim().Tickers(Symbol.AAPL)
    val (n, r, v) = (tk.Bid.list.size, tk.Bid.range.size, tk.Bid.range(tk.Bid.range.size - 1).volume)
    val later = Time.current.plus(1.minute)
    tk.Access.update(Type.Bid, later, 0, 10.5, Exchange.Nyse) // a void quantity or price stays out of list and range
    tk.Access.update(Type.Bid, later, 300, 0, Exchange.Nyse)
    assertEquals((n, r, v), (tk.Bid.list.size, tk.Bid.range.size, tk.Bid.range(tk.Bid.range.size - 1).volume))
    tk.Access.update(Type.Bid, later, 300, 10.5, Exchange.Nyse)
    assertEquals((n + 1, r + 1, 10.5), (tk.Bid.list.size, tk.Bid.range.size, tk.Bid.list(n).price))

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

  def count(t: Sim, name: String): Int =
    t.properties.stream.toList.find(_.name == name).get.asInstanceOf[Pro[Int]]()

  def startFx(): Unit = synchronized {
    try javafx.application.Platform.startup(() => ())
    catch case _: IllegalStateException => () // already started
  }
