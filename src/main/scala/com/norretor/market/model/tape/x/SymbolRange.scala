/*
 * Replays one symbol's recorded range as a tape. The time stream moves a shared time model to each
 * next recorded quote time. Gaps longer than an hour but shorter than a day are crossed in hourly
 * steps instead. Each read notifies the single ticker's listeners. Moving to a real quote also
 * updates the ticker's daily open, high, low and volume. A day change in the time model resets
 * those daily fields.
 */
package com.norretor.market.model.tape.x

import scalqa._
import scalqa.j.vm.Predef.givenLib.*
import com.norretor.{market => p}
import com.norretor.market.time.Time

private[x] class SymbolRange(val range: p.symbol.range.Range, indexBase: p.quote.range.Range) extends p.model.tape.Tape { self ⇒

  def name = range.symbol.tag

  override val timeModel: p.time.model.Default = { val v = new p.time.model.Default(); v.onDayChange(d => Ticker.resetDay(d)); v }
  var nextTime: Time = Ticker.Last.next(timeModel.time)
  def this(v: p.symbol.range.Range, ir: p.quote.range.Range, ignoreExtendedHours: Boolean) = this(v, ir)

  def indexChange_*(tl: Time.Length) = synchronized {
    // Builds each moving-average reader once per length and caches it, so repeated requests share
    // the same cursor.
    idx.getOrPut(
      tl,
      new Pro[Double] {
        val data = self.indexBase.index(p.index.Ma.%(tl))
        var i    = 0
        def apply() = {
          val t = timeModel.time
          // The cursor only moves forward, so it relies on the time model never going backwards
          // between calls.
          while (i + 1 < indexBase.size && indexBase.start(i + 1) <= t) i += 1
          // Gives 0 while the cursor sits on the first two bars.
          if (i < 2) 0 else data(i)
        }
      }
    )
  }

  object Ticker extends p.ticker.Default {
    override def Tape               = self
    def symbol                      = range.symbol
    override val Last: z.iteratorQuote.__ = new z.iteratorQuote.__(range)
    override def Ask: p.ticker.Quote = p.ticker.Quote.requestVoid
    override def Bid: p.ticker.Quote = p.ticker.Quote.requestVoid
    override def averageDay: Double = 0
    override var open               = 0.0
    override var high               = 0.0
    override var low                = 0.0
    var close                       = 0.0
    override var volume             = 0.0

    /**
     * Close is taken from the last price before the other daily fields are zeroed.
     */
    def resetDay(v: Int): Unit = { close = Last.price; open = 0; high = 0; low = 0; volume = 0 }
    def chng(): Unit = {
      val p = Last.price
      if (!p.isVoid) {
        if (open.isVoid) open = p
        if (p > high) high    = p
        if (low.isVoid || p < low) low = p
        volume += Last.qnty
      }
    }

    var listeners: Pack[() ⇒ Any] = voidPack
    override def onChange[U](l: ⇒ U) = { listeners = listeners join { () ⇒ l }; VOID }

  }

  override val time_~ = new Stream[Time] {
    def read_Opt : Opt[Time] = {
      // A void next time ends the stream.
      if (nextTime.isVoid) \/
      else {
        var t = timeModel.time
        val len = t.lengthTo(nextTime)
        // For example, at 10:00 with the next quote at 14:30 the gap is 4.5 hours, so time steps
        // to 11:00 and no quote is consumed.
        if (len > 1.hour && len < 1.day) t = t.plus(1.hour).roundTo(1.hour)
        else {
          t = nextTime; timeModel.time_=(t); nextTime = Ticker.Last.next(t); Ticker.chng()
        }
        timeModel.time_=(t)
        Ticker.listeners.stream.foreach(_())
        t
      }
    }
  }
  override val Tickers = p.Lookup[p.symbol.Symbol, p.ticker.Ticker](Ticker.symbol -> Ticker)

  object indexRange extends p.util.proxy.quote.Range {
    def real                                                   = indexBase
    var indexSize                                              = 0
    override def size                                          = indexSize
    override def index(d: p.index.Index, c: Boolean = true)    = indexBase.index(d, c)
  }

  private val idx = p.Lookup.M[Time.Length, Pro[_ >: Double]]()
}
