/*
 * Simulates a live market tape whose ticker set is seeded with four symbols and can be grown with
 * generated test symbols. While connected, a 100 ms job stamps the shared Access.time, updates
 * every ticker against it in parallel and refreshes only the tickers that report a change. The job
 * cancels itself once the connection drops, and a disconnect resets all tickers one second later.
 */
package com.norretor.market.live.tape.sim

import com.norretor.market._
import com.norretor.market.live.tape.Tape
import com.norretor.market.time.Time
import com.norretor.market.AssetClass
import com.norretor.market.live.tape.base.{_Setup, Base}
import com.norretor.market.symbol.Symbol

import scalqa.fx.base.Action
import scalqa.fx.control._
import scalqa.fx.control.menu.Item
import scalqa.gen.request.SEPARATOR
import scalqa.lang.int.g.Range

class Sim extends Base with z._Ticker with Tape { self =>
  //--------------------------------------------------------------------------------------------------------------------------------------------------------------
  override def name = "Sim Tape"

  //--------------------------------------------------------------------------------------------------------------------------------------------------------------
  type C = self.type
  object setup extends LiveSetup{type C = self.C
    def mkTicker(v:Symbol) = new Ticker(v)

    /**
     * Each ticker is reset one second after the disconnect rather than straight away.
     */
    override def mkDisconnect: Unit = J.scheduleIn(1*Sec){(Tickers.stream.foreach{_.resetTicker()})}

    override def mkConnect: Unit = J.scheduleEvery(100*Ms){
      Access.time = Time()
      // If the last message time is more than 5 seconds behind the current tick, it is moved up to
      // it, so it is never more than about 5 seconds stale.
      if ((connection.lastMessageTimePro(): Time).lengthTo(Access.time) > 5*Sec) connection.lastMessageTimePro() = Access.time
      if (connection.state.isConnected) {
        Tickers.stream
          .parallel
          .peek(_.updateTicker(Access.time))
          .take(_.isChange)
          .foreach(_.refresh())
      }
    }.cancelIf(connection.state.nonConnected)
  }

  /**
   * Reuses BaseTickers, cast so that lookups yield this tape's Ticker type.
   */
  override lazy val Tickers: Lookup[Symbol, Ticker] = BaseTickers.asInstanceOf[Lookup[Symbol, Ticker]]

  //--------------------------------------------------------------------------------------------------------------------------------------------------------------
  Seq(Symbol.AAPL, Symbol.MSFT, Symbol.QQQQ, Symbol.COMP).foreach(Tickers.get) //Initialize with some stocks

  /**
   * Ticker creation runs in parallel on a scheduled job, and new tickers are added to BaseTickers
   * in batches of 25.
   */
  def generate(count: Int) = J.schedule {
    new Range(Tickers.size, count)
      .stream
      .parallel
      .map(sym(_)).map(new Ticker(_))
      .stream
      .groupEvery(25)
      .foreach{s=>BaseTickers.add(s)}
  }

  /**
   * The exchange comes from i mod 5: remainders 0 and 1 give Nyse, 2 and 3 give Nasdaq, and 4
   * gives Amex, so TST7 goes to Nasdaq.
   */
  private def sym(i:Int) = Symbol(
    "TST" + i,
    AssetClass.Equity,
    if (i%5 < 2) Exchange.Nyse else if (i%5 < 4) Exchange.Nasdaq else Exchange.Amex
  )

  //--------------------------------------------------------------------------------------------------------------------------------------------------------------

  override def action_~ = super[Tape].action_~ + Action(SEPARATOR) + new Menu("Generate Tickers"){
    // The Double entry passes the current ticker count as its request size.
    items._addAll(Stream(("25",25),("100",100),("1,000",1000),("10,000",10000),("25,000",25000),("Double",Tickers.size)).map{t=>Item(t._1){ _ => generate(t._2)}})
  }
}

/** The simulated tape */
object Sim extends Sim
