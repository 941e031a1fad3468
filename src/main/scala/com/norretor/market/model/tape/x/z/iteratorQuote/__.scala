/*
 * Replays a stored range of bars as a time-driven stream of last-trade quotes. Each next(t) call
 * starts bars of base one at a time and moves each through the phases of _base. The inherited
 * quote fields then hold the latest step at or before t. The range view lists the bars reached so
 * far, with the last one in its partial state.
 */
package com.norretor.market.model.tape.x.z.iteratorQuote

import com.norretor.market.Time
import com.norretor.market.index.Index
import com.norretor.market.index.data.Data
import com.norretor.market.quote.Quote
import com.norretor.market.quote.range.Range
import com.norretor.market.ticker
import scalqa.ZZ
import scalqa.`val`.Idx

private[norretor] class __(val base: Range) extends _base with ticker.Quote:

   /**
    * Count of bars of base started so far; the bar at indexSize - 1 is the one being replayed.
    */
   private var indexSize = 0

   /**
    * Time of the next pending step; it is void for an empty base or once the last bar has closed.
    */
   private var _next: Time = if (base.size == 0) Time.void else base.start(0)

   // Advances through the bars of base until the next step lies after t
   def next(t: Time): Time = 
      // A new bar starts only once the current one is at Close; its after time is the next bar's
      // start, or void for the last bar, which stops the loop.
      while (_next.nonVoid && _next <= t) _next = 
         if (_state < Close) mvNext()
         else if (indexSize == base.size) Time.void 
         else { indexSize += 1; mvFirst(base(indexSize - 1), if (indexSize == base.size) Time.void else base.start(indexSize)) }
      _next

   // Bars replayed so far, the last one being the bar still in progress
   lazy val range =
      new Range:
         def size                     = indexSize
         // This hands out the mutable bar of _base itself, so the last element changes as steps
         // advance.
         def apply(i: Int)            = if (i == indexSize - 1) bar else base(i)
         override def index(d: Index, c: Boolean = true): Data = base.index(d, c)

         override def start(i: Int)   = if (i == indexSize - 1) bar.start    else base.start(i)   
         override def duration(i: Int) = if (i == indexSize - 1) bar.duration else base.duration(i)
         override def open(i: Int)    = if (i == indexSize - 1) bar.open     else base.open(i)
         override def high(i: Int)    = if (i == indexSize - 1) bar.high     else base.high(i)
         override def low(i: Int)     = if (i == indexSize - 1) bar.low      else base.low(i)
         override def close(i: Int)   = if (i == indexSize - 1) bar.close    else base.close(i)
         override def volume(i: Int)  = if (i == indexSize - 1) bar.volume   else base.volume(i)
      
   end range 

   override def list: Idx[Quote] = ZZ.voidPack
   def quoteType = com.norretor.market.quote.Type.Last

end __
