/*
 * Computes the index as a rolling average of once-per-second prices over the given length.
 * calculateLast extends the store from its current size up to the last quote range. It stores 0
 * where the time line gives zero millis. The final value is returned but not stored, so it is
 * recalculated on each call. The private logic object keeps a ring buffer of per-second prices and
 * its running sum.
 */
package com.norretor.market.index.data.calculated

import com.norretor.market.index.Index
import com.norretor.market.quote.range.{Range=>Quotes}
import com.norretor.market.time.line.{Line => TimeIndex}
import scalqa.gen.time.Length
import scalqa.gen.request.{VOID => Void}

/** 
 * Rolling average of prices taken once per second over the given period.
 * Seconds without quotes repeat the last known price.
 */

private[market] class XPeriod(in: Index, r: Quotes, val timeIdx:TimeIndex, val length: Length) extends Calculated(in, r) {

   protected def calculateLast(s: Buffer): Double = synchronized {
      var i = s.size
      val last = quoteRange.size - 1
      while (true) {
         val ml = timeIdx.millisTotal(r.end(i))
         if (ml == 0) {
            if (i == last) return 0
            s.addDouble(0)
         } else {
            val v = logic.apply(i)
            if (i == last) return v else s.addDouble(v)
         }
         i += 1
      }
         
      Void.! 
   }

   private object logic {
      val size = Length.seconds(length).toInt
      val array = new Array[Double](size) 
      var pos = -1
      var count = 0
      var seconds = 0L
      var last = 0D
      var sum = 0D
      
      def apply(i: Int) = {
         val s = timeIdx.millisTotal(r.end(i)) / 1000
         val price = r.avg(i)

         if(seconds > s) Void.!
         
         if (seconds == s) {
            sum -= array(pos)
            // Another quote in the same second replaces the slot with the mean of old and new,
            // e.g. 10 and 12 give 11.
            array(pos) = (array(pos) + price) / 2
            sum += array(pos)
         } else {
            // fill skipped seconds with the last price
            while (seconds < s - 1 && count > 0) {
               seconds += 1
               next(last)
            }
            seconds = s
            last = price
            next(last)
         }
         sum / count
      }
      
      private def next(v: Double) = {
         sum += v
         pos = (pos + 1) % size 
         // When the ring is full, the value about to be overwritten at the new slot leaves the sum
         // first.
         if(count < size) count += 1 else sum -= array(pos)
         array(pos) = v
      }
   }

}
