/*
 * Implements a live tape in which tickers are created lazily on first lookup through
 * setup.mkTicker and cached in a mutable lookup. Two refreshable observables report the ticker
 * count and the hot ticker count, and they are refreshed whenever tickers are created or
 * bulk-added. Ticker changes go through one event store under a private key, and onChange listens
 * on that same key. Publishing and the connection are delegated to setup.
 */
package com.norretor.market.live.tape.base

import scalqa.*
import scalqa.`val`.{Stream, Idx, Lookup, pro}
import scalqa.gen.*
import com.norretor.market.*

import com.norretor.market.symbol.Symbol
import com.norretor.market.live.message
import com.norretor.market.live.ticker.Ticker

abstract class Base extends tape.base.Base with message.Service with live.tape.Tape with _Setup with _Ticker with _Quote:
  override def name: String = "NoName"

  final override def publish(m: live.message.Message) = setup.publish(m)
  def fireTickerChange(t: LiveTicker)                 = eventStore.fireEvent1(Base.TickerChangeEvent, t)
  val eventStore                                      = new event.Store

  override lazy val Tickers: Lookup[Symbol, LiveTicker] = BaseTickers
  override def connection: live.connection.Connection = setup.connection

  override def onChange[U](f: Ticker => U): event.Control = eventStore.onEvent1(Base.TickerChangeEvent, f)

  object BaseTickers extends j.util.proxy.Lookup[Symbol, LiveTicker]:
    override val real: com.norretor.market.Lookup.M[Symbol, LiveTicker] = com.norretor.market.Lookup.M()
    /**
     * A missing symbol creates, stores and returns a new ticker. It then refreshes both counts so
     * that observers see the new size. An existing entry is returned unchanged.
     */
    override def get_Opt(v: Symbol) = real.get_Opt(v) match
      case o if o.isEmpty =>
        val t = setup.mkTicker(v).asInstanceOf[LiveTicker]
        real.put(v, t)
        tickerCount_~.refresh
        hotTickerCount_~.refresh
        t

      case x =>
        x

    def add(s: Stream[LiveTicker]) =
      real.putAll(s.map(t => (t.symbol, t)))
      tickerCount_~.refresh
      hotTickerCount_~.refresh

  override lazy val properties: Idx[able.Name] = Stream(tickerCount_~, hotTickerCount_~).pack
  private val tickerCount_~     = pro.Observable.namedRefreshable("Tickers", Tickers.size)
  /**
   * Reports 0 hot tickers while the connection is still loading.
   */
  private val hotTickerCount_~  = pro.Observable.namedRefreshable("Hot", if (connection.state.isLoading) 0 else Tickers.stream.count(_.isHot))

object Base:
  /**
   * A private key, so only this class can fire or subscribe to ticker change events.
   */
  private object TickerChangeEvent
