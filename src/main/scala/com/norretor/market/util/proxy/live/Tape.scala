/*
 * Forwards each Tape member declared here to the wrapped `real` tape, covering its name,
 * connection, tickers, time model, listener registration, publishing and actions.
 * onObservableChange wraps its by-name argument again, so the code runs only when the wrapped tape
 * evaluates it.
 */
package com.norretor.market.util.proxy.live

trait Tape extends com.norretor.market.live.tape.Tape with scalqa.j.util.Proxy[com.norretor.market.live.tape.Tape] {
  override def name: String                                                   = real.name
  override def connection: com.norretor.market.live.connection.Connection     = real.connection
  override def Tickers: scalqa.Lookup[com.norretor.market.Symbol, com.norretor.market.live.ticker.Ticker] = real.Tickers
  override def timeModel: com.norretor.market.time.model.Model                                = real.timeModel
  override def onObservableChange[U]( f: => U): scalqa.gen.event.Control = real.onObservableChange({ f })
  override def onChange[U](l: com.norretor.market.live.ticker.Ticker => U): scalqa.gen.event.Control       = real.onChange(l)
  override def publish(m: com.norretor.market.live.message.Message): Unit     = real.publish(m)
  override def action_~ : scalqa.Stream[scalqa.fx.base.Action]                 = real.action_~
}
