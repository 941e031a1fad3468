/*
 * Defines the contract for a live tape: a general tape and message service that also exposes a
 * connection, a symbol-keyed ticker lookup, ticker change listeners and named properties. The
 * companion builds the default actions. These are a "Tickers" menu over every ticker, a "Hot" menu
 * over hot tickers, and a trailing separator.
 */
package com.norretor.market.live.tape

import scalqa.*
import scalqa.`val`.Stream
import scalqa.`val`.stream.z.build.order.{given}
import scalqa.fx.base.Action
import scalqa.fx.control.Menu
import scalqa.fx.control.menu.Item
import scalqa.fx.control.menu.item.Custom
import com.norretor.market.*
import com.norretor.market.live.ticker.Ticker

/**
 * A live tape: its tickers follow the market through a connection, and it publishes messages for
 * the user.
 */
trait Tape extends com.norretor.market.tape.Tape with com.norretor.market.live.message.Service:
  def connection: com.norretor.market.live.connection.Connection
  def Tickers: scalqa.`val`.Lookup[com.norretor.market.symbol.Symbol, Ticker]
  def onChange[U](l: Ticker => U): scalqa.gen.event.Control
  /** Runs f on every change of a ticker of the tape */
  def onObservableChange[U](f: => U): scalqa.gen.event.Control = onChange(_ => f)
  def properties: scalqa.`val`.Idx[scalqa.gen.able.Name]
  def action_~ : Stream[Action] = Tape.standardAction_~(this)

object Tape extends scalqa.gen.void.Setup[Tape](util.void_.Tape):
  def standardAction_~(v: Tape): Stream[Action] =
    com.norretor.market.Stream(menu(v, "Tickers", t => true), menu(v, "Hot", _.isHot), Item.separator)

  //------------------------------------------------------------------------------------------------------------

  private def menu(v: Tape, name: String, f: Ticker => Boolean): Menu = new Menu:
    // Filtering, sorting and packing once means the title count and the list contents come from
    // the same snapshot. For example, three hot tickers give the title "Hot: 3".
    val l = v.Tickers.stream.take(f).map(_.symbol).sort.pack
    text   = s"${name}: ${l.size}"
    // An empty selection leaves the menu disabled, so it cannot open onto an empty list.
    enable = l.nonEmpty
    // The list shows each symbol's tag, in the sorted order built above.
    items.add(new Custom({ val list = Fx.List[String](); list.items._addAll(l.stream.map(_.tag)); list }))
