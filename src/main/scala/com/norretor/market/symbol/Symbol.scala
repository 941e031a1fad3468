/*
 * Market symbols are identified by ticker, asset class char and market, and the companion
 * registers them by that id. Equality, hashing and ordering all go through the id, while tag uses
 * the exchange name instead of the market. The companion creates symbols through mk, parses their
 * text form and defines common symbols up front.
 */
package com.norretor.market.symbol

import scalqa.gen.Void._
import scalqa.gen.request.VOID
import com.norretor.market.Doc
import com.norretor.market.Exchange._
import com.norretor.market._

class Symbol(
    val ticker:String, 
    val assetClass:AssetClass,
    val market:Market,
    val exchange:Exchange
  ) extends scalqa.gen.able.Tag with scalqa.gen.able.Doc with Comparable[Symbol] {
  
  def this(ticker:String, a:AssetClass, e:Exchange) = this(ticker,a,e.market,e)
    
  /**
   * For ticker MSFT the id is "MSFT." followed by the class char and the market's string form.
   */
  val id = ticker + "." + assetClass.char + market
  
  /**
   * The hash is computed once from id, which never changes, so it stays consistent with equals.
   */
  private val hash = id.hashCode
  override def hashCode = hash
  /**
   * Two symbols with the same id are equal even when their exchanges differ.
   */
  override def equals(o: Any):Boolean = if (o.isInstanceOf[Symbol]) id == o.asInstanceOf[Symbol].id else false
  override def compareTo(that: Symbol):Int = this.id.compareTo(that.id)
  
  def country = market.country
  
  override def doc: scalqa.gen.Doc = Doc(this).add("id",id).add("exchange",exchange)
  
  override def tag: String = ticker + "." + assetClass.char + exchange.name
}

object Symbol extends scalqa.gen.void_.Setup[Symbol](new Symbol("void", AssetClass.Void, com.norretor.market.base.Exchange.Void) with scalqa.gen.Void) {
  
  /**
   * Keyed by id in mk, and by the trimmed input text in apply(str).
   */
  private val map = scalqa.`val`.lookup.Mutable[String,Symbol]()
  
  private def mk(ticker:String, ac:AssetClass, m:Market, e:Exchange):Symbol = {
    // Trimming and upper-casing the ticker first means "msft " and "MSFT" produce the same id key.
    val s = new Symbol(ticker.trim.toUpperCase, ac, m, e)
    map.getOrPut(s.id, s)
  }
  
  def apply(ticker:String, ac:AssetClass, m:Market):Symbol = mk(ticker, ac, m, m.defaultExchange)  
  def apply(ticker:String, ac:AssetClass, e:Exchange):Symbol = mk(ticker, ac, e.market, e)
  
  // Text form is "<ticker>.<code>": a single letter (a, n, y) for an equity exchange,
  // or an asset class char followed by the exchange name
  def apply(str:String):Symbol = {
    assert(str != null)
    val s = str.trim
    map.getOrPut(s) {
      val i = s.lastIndexOf('.')
      // Text without a dot is rejected.
      if (i == -1) throw new IllegalStateException(str)
      val t = s.substring(0, i)
      val e = s.substring(i + 1)
      val c = e.charAt(0)

      // A one-char code such as "AAPL.n" selects a Nasdaq equity, while a longer code takes its
      // first char as the asset class and the rest as the exchange name.
      if (e.length == 1) c match {
        case 'y' => apply(t, AssetClass.Equity, Nyse)
        case 'n' => apply(t, AssetClass.Equity, Nasdaq)
        case 'a' => apply(t, AssetClass.Equity, Amex)
        case _ => throw new IllegalStateException(VOID)
      } else apply(t, AssetClass(c), Exchange.name(e.substring(1)))
    }
  }
  
  val MSFT = apply("MSFT", AssetClass.Equity, Nasdaq)
  val DFLT = apply("{DFLT}", AssetClass.Equity, Nasdaq)
  val MULTIPLE = apply("{*}", AssetClass.Equity, Nasdaq)
  
  val AAPL = apply("AAPL", AssetClass.Equity, Nasdaq)
  val APHA = apply("APHA", AssetClass.Equity, Tsx)
  
  val SPY = apply("SPY", AssetClass.Equity, Nyse)
  val COMP = apply("COMP", AssetClass.Index, Nasdaq)
  val QQQQ = apply("QQQQ", AssetClass.Equity, Nasdaq)
  val DJII = apply("DJII", AssetClass.Index, Nasdaq)
  val NORRETOR = apply("NORRETOR", AssetClass.Index, Nasdaq)
  
  val EXAMPLE = apply("EXAMPLE", AssetClass.Equity, Exchange.Void)
  
  val Range = com.norretor.market.symbol.range.Range
  val Bar = com.norretor.market.symbol.Bar
}
