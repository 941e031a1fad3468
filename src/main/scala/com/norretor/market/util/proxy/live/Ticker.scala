/*
 * Wraps a live ticker so every price, quote, observable and timestamp member is read from `real`,
 * cast to the live ticker type at each call. The `Quote` trait does the same for a single quote's
 * type, list and range. `WithHistory` replaces the `Last`, `Ask` and `Bid` quotes with wrappers
 * built once and tagged with their quote type. Each wrapper's range joins the live range with a
 * range from `loadHistory`, built on first read.
 */
package com.norretor.market.util.proxy.live

trait Ticker extends com.norretor.market.util.proxy.Ticker with com.norretor.market.live.ticker.Ticker:

  /**
   * The cast runs on every call, so a `real` that is not a live ticker fails with
   * ClassCastException only when a member is first used.
   */
  override def Last: com.norretor.market.live.ticker.Quote = real.asInstanceOf[com.norretor.market.live.ticker.Ticker].Last
  override def Ask:  com.norretor.market.live.ticker.Quote = real.asInstanceOf[com.norretor.market.live.ticker.Ticker].Ask
  override def Bid:  com.norretor.market.live.ticker.Quote = real.asInstanceOf[com.norretor.market.live.ticker.Ticker].Bid
  override def Tape: com.norretor.market.live.tape.Tape    = real.asInstanceOf[com.norretor.market.live.ticker.Ticker].Tape

  /**
   * The by-name listener is handed on unevaluated, so `real` decides when it runs; `final` stops
   * subclasses from intercepting subscriptions.
   */
  @inline final override def onChange[U](l: => U): scalqa.gen.event.Control = real.asInstanceOf[com.norretor.market.live.ticker.Ticker].onChange(l)

  /**
   * Returns `real`'s own observable, so subscribers attach directly to the wrapped ticker.
   */
  override def close_*  : scalqa.`val`.pro.Observable[Double] = real.asInstanceOf[com.norretor.market.live.ticker.Ticker].close_*
  override def open_*   : scalqa.`val`.pro.Observable[Double] = real.asInstanceOf[com.norretor.market.live.ticker.Ticker].open_*
  override def high_*   : scalqa.`val`.pro.Observable[Double] = real.asInstanceOf[com.norretor.market.live.ticker.Ticker].high_*
  override def low_*    : scalqa.`val`.pro.Observable[Double] = real.asInstanceOf[com.norretor.market.live.ticker.Ticker].low_*
  override def volume_* : scalqa.`val`.pro.Observable[Double] = real.asInstanceOf[com.norretor.market.live.ticker.Ticker].volume_*
  override def change_* : scalqa.`val`.pro.Observable[Double] = real.asInstanceOf[com.norretor.market.live.ticker.Ticker].change_*
  override def spread_* : scalqa.`val`.pro.Observable[Double] = real.asInstanceOf[com.norretor.market.live.ticker.Ticker].spread_*
  override def updateTime   : Long = real.asInstanceOf[com.norretor.market.live.ticker.Ticker].updateTime
  override def updateOhlvTime: Long = real.asInstanceOf[com.norretor.market.live.ticker.Ticker].updateOhlvTime

object Ticker:

  /**
   * Forwards through the same per-call cast, so `real` must be a live quote.
   */
  trait Quote extends com.norretor.market.live.ticker.Quote with com.norretor.market.util.proxy.quote.O:
    override def quoteType: com.norretor.market.quote.Type = real.asInstanceOf[com.norretor.market.live.ticker.Quote].quoteType
    override def list: scalqa.`val`.idx.Observable[com.norretor.market.quote.Quote] = real.asInstanceOf[com.norretor.market.live.ticker.Quote].list
    override def range: com.norretor.market.quote.range.O = real.asInstanceOf[com.norretor.market.live.ticker.Quote].range

  // Live ticker whose quote ranges are prefixed with history loaded on first access
  abstract class WithHistory extends Ticker:
    def loadHistory(qt:com.norretor.market.quote.Type):com.norretor.market.quote.range.Range

    /**
     * Being lazy, each side's wrapper is built once, and its quote type tells `loadHistory` which
     * history to fetch.
     */
    override lazy val Last: com.norretor.market.live.ticker.Quote = new Quote(com.norretor.market.quote.Type.Last, real.asInstanceOf[com.norretor.market.live.ticker.Ticker].Last)
    override lazy val Ask:  com.norretor.market.live.ticker.Quote = new Quote(com.norretor.market.quote.Type.Ask,  real.asInstanceOf[com.norretor.market.live.ticker.Ticker].Ask)
    override lazy val Bid:  com.norretor.market.live.ticker.Quote = new Quote(com.norretor.market.quote.Type.Bid,  real.asInstanceOf[com.norretor.market.live.ticker.Ticker].Bid)

    /**
     * As an inner class, it calls the enclosing ticker's `loadHistory`.
     */
    class Quote(qt:com.norretor.market.quote.Type, val real:com.norretor.market.live.ticker.Quote) extends Ticker.Quote:
      /**
       * Lazy, so `loadHistory` runs at most once per wrapper, and only when `range` is first read.
       */
      override lazy val range: com.norretor.market.quote.range.O = com.norretor.market.quote.range.O.lzzLibrary(real.range).prefixed_^(loadHistory(qt))
