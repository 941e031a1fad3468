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

object Tape extends scalqa.gen.void.Setup[Tape](util.void.Tape):
  def standardAction_~(v: Tape): Stream[Action] =
    // Offers two menus, all tickers and hot tickers only, followed by a separator.
    com.norretor.market.Stream(menu(v, "Tickers", t => true), menu(v, "Hot", _.isHot), Item.separator)

  //------------------------------------------------------------------------------------------------------------

  private def menu(v: Tape, name: String, f: Ticker => Boolean): Menu = new Menu:
    // Symbols are matched and sorted once, when the menu is built, so its count and list are a
    // snapshot.
    val l = v.Tickers.stream.take(f).map(_.symbol).sort.pack
    text   = s"${name}: ${l.size}"
    // Menu is disabled when no ticker matches.
    enable = l.nonEmpty
    items.add(new Custom({ val list = Fx.List[String](); list.items._addAll(l.stream.map(_.tag)); list }))
