/*
 * Gives live tapes a ticker whose Last, Ask and Bid quotes are live, and whose base changes reach
 * its own listeners and the owning tape.
 */
package com.norretor.market
package live.tape.base

import com.norretor.market.{live => api}
import com.norretor.market.quote.Type
import scalqa.gen.event

private[live] trait _Ticker extends tape.base._Ticker { self: Base =>

  abstract class LiveTicker extends BaseTicker with api.ticker.Ticker with event.store.Provider with api.ticker.x.Observable {
    override def quoteStream = Stream(Last, Ask, Bid)
    override def quote(t: Type): LiveQuote = super.quote(t).asInstanceOf[LiveQuote]
    /**
     * Each quote is built through setup.mkQuote on first access only.
     */
    override lazy val Last: LiveQuote = setup.mkQuote(Type.Last)
    override lazy val Ask: LiveQuote  = setup.mkQuote(Type.Ask)
    override lazy val Bid: LiveQuote  = setup.mkQuote(Type.Bid)
    override def Tape: Base           = self
    /**
     * Listeners are stored in this ticker's own event store under ChangeEvent, not on the base
     * ticker.
     */
    override def onChange[U](f: => U): event.Control = eventStore.onEvent0(ChangeEvent)(f)

    // Every base change is re-fired to this ticker's own listeners and reported to the tape
    super.onChange {
      eventStore.fireEvent0(ChangeEvent)
      self.fireTickerChange(this)
    }

  }

  /**
   * Private key that links onChange registrations to the re-fire.
   */
  private object ChangeEvent

}
