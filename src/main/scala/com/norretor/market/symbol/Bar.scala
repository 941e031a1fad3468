/*
 * Gives quote bars a symbol: the Bar trait joins the quote Bar with Able, and the companion builds
 * instances from raw values or from an Ohlcv, with both routes ending in the Z holder.
 */
package com.norretor.market.symbol

import scalqa.gen.Doc._
import com.norretor.market.base.{Duration, Price, Qnty}
import com.norretor.market.time.Time
import scalqa.gen.Doc

trait Bar extends com.norretor.market.quote.bar.Bar with Able {
  /**
   * addAt(0, ...) places the symbol ahead of the doc entries inherited from the quote Bar.
   */
  override def doc: Doc = super.doc.addAt(0, "symbol", symbol)
}

object Bar {
  import com.norretor.market.quote.ohlcv.Ohlcv
  
  def apply(s:Symbol, t:Long , d:Duration , open:Double , high:Double , low:Double , close:Double , volume:Double):Bar
  = new Z(s, t, d, open, high, low, close, volume)
  def apply(s:Symbol, t:Long , d:Duration , v:Ohlcv):Bar
  = apply(s, t, d, v.open, v.high, v.low, v.close, v.volume)
  
  // Plain value holder behind the factory methods above
  class Z(val symbol:Symbol, val start:Time, val duration:Duration, val open:Price, val high:Price, val low:Price, val close:Price, val volume:Qnty) extends scalqa.gen.able.Tag with scalqa.gen.able.Doc with Ohlcv with com.norretor.market.quote.bar.Bar with Bar
  
}
