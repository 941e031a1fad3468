/*
 * Supplies the tape's concrete ticker base: BaseTicker keeps the Last, Bid and Ask quotes, the
 * day's open, high, low and volume, the last update times and a list of change listeners. All
 * writes go through its Access object, which locks the ticker and forwards a tick to the matching
 * quote. For Last ticks it also extends the high, low, open and volume. Access.update marks the
 * ticker changed; a later refresh call runs every listener once and clears the mark, so callers
 * can batch ticks before refreshing.
 */
package com.norretor.market.tape.base

import scalqa.gen.*
import scalqa.gen.request.VOID
import com.norretor.market.*
import com.norretor.market.quote.{Type => QType}
import com.norretor.market.base.Price
import com.norretor.market.time.Z
import scala.annotation.unchecked.{uncheckedVariance => uv}

private[market] trait _Ticker:
  // Self-type: only a Base can mix this in, and Tape hands that Base back.
  this: Base =>

  //---------------------------------------------------------------------------------------------------------------
  // TICKER
  //---------------------------------------------------------------------------------------------------------------
  protected trait BaseTicker extends Ticker:
    /**
     * Both times stay Z.Void until the first write; updateOhlvTime moves only through touchTime,
     * so a Bid or Ask tick leaves it alone.
     */
    var updateTime: Long = Z.Void
    var updateOhlvTime: Long = Z.Void

    def Tape: Base = _Ticker.this

    // Setters for the price fields declared by Ticker
    def open_=(v: Double): Unit
    def high_=(v: Double): Unit
    def low_=(v: Double): Unit
    def volume_=(v: Double): Unit

    //----------------------------------------------------------------------------------------------
    // QUOTEs
    //----------------------------------------------------------------------------------------------
    lazy val Last                = setup.mkQuote(QType.Last)
    lazy val Bid                 = setup.mkQuote(QType.Bid)
    lazy val Ask                 = setup.mkQuote(QType.Ask)
    override def quoteStream     = Stream(Last, Ask, Bid)
    override def quote(t: QType): _Ticker.this.BaseQuote = super.quote(t).asInstanceOf[_Ticker.this.BaseQuote]

    //----------------------------------------------------------------------------------------------
    // CHANGE
    //----------------------------------------------------------------------------------------------
    private var changed                          = false
    private var listeners: Pack[() => Any @uv]   = Void
    override def onChange[U](f: => U)            = { listeners = listeners.join(() => f); VOID }
    /**
     * The flag is cleared before listeners run, so several updates between refreshes fire each
     * listener once.
     */
    def refresh(): Unit                          = if isChange then { changed = false; listeners.stream.foreach(_()) }
    def isChange: Boolean                        = changed

    //----------------------------------------------------------------------------------------------
    // ACCESS
    //----------------------------------------------------------------------------------------------
    val Access: Access = new Access()
    class Access:
      /**
       * Example: with high 10.2 and a void low, a Last tick at 10.5 for 100 sets both high and low
       * to 10.5, sets open if void, and adds 100 to volume.
       */
      def update(qt: QType, t: Long, q: Double, p: Double, e: Exchange = Exchange.Void): Unit = BaseTicker.this.synchronized {
        quote(qt).update(t, q, p, e)
        if (qt.isLast) {
          if (p > high) updateHigh(t, p)
          if (Price.isVoid(low) || p < low) updateLow(t, p)
          if (Price.isVoid(open)) open = p
          volume = volume + q
        }
        changed = true
        updateTime = t
      }
      def updateOhlv(t: Long, o: Double, h: Double, l: Double, v: Double): Unit = BaseTicker.this.synchronized { touchTime(t); open = o; low = l; high = h; volume = v }
      def updateHigh    (t: Long, p: Double): Unit                              = BaseTicker.this.synchronized { high = p; touchTime(t) }
      def updateLow     (t: Long, p: Double): Unit                              = BaseTicker.this.synchronized { low = p; touchTime(t) }
      def updateOpen    (t: Long, p: Double): Unit                              = BaseTicker.this.synchronized { open = p; touchTime(t) }
      def updateVolume  (t: Long, v: Double): Unit                              = BaseTicker.this.synchronized { volume = v; touchTime(t) }
      /**
       * Reentrant locking lets update call this while it already holds the monitor.
       */
      private def touchTime(t: Long): Unit                                      = BaseTicker.this.synchronized { updateTime = t; updateOhlvTime = t }

  end BaseTicker
  //---------------------------------------------------------------------------------------------------------------

var lng: Long = 0
