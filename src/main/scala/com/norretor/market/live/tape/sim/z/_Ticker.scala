/*
 * Simulated live ticker whose price starts at a random whole base from 10 to 99 and drifts through
 * a pooled PriceGenerator. Construction replays the last ten minutes of ticks, and each tick moves
 * the price, then may post a bid, a last trade or an ask.
 */
package com.norretor.market.live.tape.sim.z

import com.norretor._
import com.norretor.market._
import com.norretor.market.base._
import com.norretor.market.util.Random

private[sim] trait _Ticker extends com.norretor.market.live.tape.base._Ticker { self:com.norretor.market.live.tape.base.Base ⇒

   class Ticker(val symbol:Symbol) extends LiveTicker {
      private[this] val priceGenerator = PriceGenerator()
      private[this] val basePrice:Int = Random.intBelow(90) + 10
      private[this] var price:Price = basePrice
      private[this] var init = true

      // Pre-fill with the last ten minutes of ticks, one every 100 ms
      { val m = Time(); (m.minus(10.minute) <>> m).step_~(_.plus(100.millis)) foreach updateTicker }

      def averageDay:Qnty = 0      //  todo:  Not supported yet

      def resetTicker(): Unit = {
         Access.update(Bid.quoteType, Time.void, 0, 0)
         Access.update(Ask.quoteType, Time.void, 0, 0)
      }

      def updateTicker(m:Time): Unit = {
         val t = m.general
         // Each step feeds the previous price back in, and the base price steers when the
         // adjusters reverse.
         price = priceGenerator(basePrice, price, t)

         synchronized {
            def quantity:Qnty = {
               // Draws cascade from 0-4 to 2-13, 12-36 and 30-50, redrawing only when a value
               // crosses its threshold, so the lot (i+1)*100 runs from 100 to 5100.
               var i = Random.intBelow(5); if (i>=2)  i = Random.intBelow(12) + 2; if (i>=12)  i = Random.intBelow(25) + 12; if (i>=30)  i = Random.intBelow(21) + 30
               ((i+1)*100).q
            }

            def upd(q:LiveQuote, p:Price): Unit = {
               try {
                  Access.update(q.quoteType, m, quantity, p.decimal(2), Exchange.random_^)
               }
               catch {
                  case t:Throwable ⇒ ("######### " + symbol + " : " + t.tag + "    " + quantity.tag + "  " + p.decimal(2)).tp
                                     J.sleep(1.millis); t.printStackTrace()
               }
            }

            if (Random.chance(10))  upd(Bid,  price - 0.10)
            if (Random.chance( 2)) {
               upd(Last, price)
               // Only the first last trade sets the close, as a random offset from that price.
               if (init) {
                  init  = false;
                  close = CloseGenerator(price)
               }
            }
            if (Random.chance(10))  upd(Ask,  price + 0.10)
         }
      }
   }
}
