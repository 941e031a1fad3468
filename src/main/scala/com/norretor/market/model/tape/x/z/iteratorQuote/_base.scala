/*
 * Splits one bar into up to four simulated ticks on a mutable quote. mvFirst sets the step length
 * and emits the open tick. Each mvNext call then moves to High, Low and Close, updating price,
 * qnty and the partial bar. Both methods return when the next step is due. Flat bars, bars with
 * volume under 201 and daily bars become a single closing tick.
 */
package com.norretor.market.model.tape.x.z.iteratorQuote

import com.norretor.market.{Quote, _250_Millis, _1_Second, _4_Seconds, _5_Seconds, _15_Seconds}
import com.norretor.market.{_30_Seconds, _1_Minute, _5_Minutes, _10_Minutes, _15_Minutes, _30_Minutes}
import com.norretor.market.{_1_Hour,  _1_Day}
import com.norretor.market.quote.bar.Bar
import com.norretor.market.time.{Time, Z}
import scalqa.gen.request.VOID

private [norretor] abstract class _base extends Quote.M.Default():

   protected val bar = new com.norretor.market.quote.bar.mutable.Default()

   // It starts at Close, so the caller's first step goes to mvFirst.
   protected var _state          = Close
   private var _len: Long        = 0
   private var _after: Long      = Z.Void
   private var _h,_l,_c,_v       = 0.0 

   // Starts replaying bar b; returns the time of the next step
   def mvFirst(b: Bar, after: Long): Long =

      _after = after
      _len =
         // A 1-minute bar steps every 15 seconds: ticks at start, +15s, +30s and +45s, then after.
         // Unlisted durations throw.
         b.duration match
            case `_1_Second`   => _250_Millis.timeLength;
            case `_4_Seconds`  => _1_Second.timeLength; 
            case `_5_Seconds`  => _1_Second.timeLength; 
            case `_15_Seconds` => _1_Second.timeLength; 
            case `_30_Seconds` => _5_Seconds.timeLength;
            case `_1_Minute`   => _15_Seconds.timeLength; 
            case `_5_Minutes`  => _1_Minute.timeLength; 
            case `_10_Minutes` => _1_Minute.timeLength; 
            case `_15_Minutes` => _1_Minute.timeLength; 
            case `_30_Minutes` => _5_Minutes.timeLength; 
            case `_1_Hour`     => _15_Minutes.timeLength; 
            case `_1_Day`      => _1_Day.timeLength; 
            case _             => throw IllegalStateException(VOID);
      created  = b.start
      bar.start = created
      bar.duration = b.duration
      bar.open  = b.open
      _h = b.high; _l = b.low; _c = b.close; _v = b.volume

      if (_h == _l || _v < 201 || _len == _1_Day.timeLength) {
         _state = Close
         price = _c; qnty = _v
         bar.high = _h
         bar.low  = _l
         bar.close= _c
         bar.volume = qnty
         after       
      } else {
         _state = Open
         // Each of the four steps adds a quarter, so bar.volume equals the bar's volume at Close.
         price = bar.open; qnty = _v / 4
         bar.high = price
         bar.low  = price
         bar.close= price
         bar.volume = qnty
         Time.plus(created, _len)
      }
   end mvFirst

   // Moves to the next phase of the current bar; returns the time of the next step
   def mvNext(): Long =

      created = Time.plus(created, _len)
      bar.volume += qnty
      // Calling this at Close moves past Close and throws.
      _state += 1
      _state match
         case High =>
            price = _h
            bar.high = _h
            bar.close= _h
            Time.plus(created, _len)
         case Low =>
            price = _l
            bar.low  = _l
            bar.close= _l
            Time.plus(created, _len)
         case Close =>
            price = _c
            bar.close= _c
            _after
         case _ => throw IllegalStateException(VOID)
   end mvNext 
end _base
