/*
 * Yields, for each quote index, the mean of per-second prices over a trailing window of length
 * nanoseconds. calculateLast feeds indices from the buffer's size onward into a ring with one slot
 * per second and a running sum. Seconds must never go backwards.
 */
package com.norretor.market.index.data.calculated.period.logic

import com.norretor.market.index.data.calculated.{Buffer, Calculated}
import com.norretor.market.index.Index
import com.norretor.market.NanosPer
import com.norretor.market.quote.Quote.Range
import com.norretor.market.time.line.Line
import com.norretor.market.*

private class XPeriod(in: Index, r: Range, val timeIdx: Line, val length: Long) extends Calculated(in, r):
  private def impossible: Nothing = scalqa.gen.request.VOID.!

  //--------------------------------
  // Running average over a ring of per-second prices spanning `length`
  private object logic:
    //.....................................
    val size  = (length/NanosPer.Second).toInt
    val array = new Array[Double](size)
    var pos   = -1
    var count = 0

    var seconds = 0L
    var last    = 0.0
    var sum     = 0.0

    //.....................................
    def apply(i: Int): Double = 
      val s     = timeIdx.millisTotal(r.end(i)) / 1000
      val price = r.avg(i)
      if seconds > s then impossible
      else if seconds == s then
        // same second: average the new price into the current slot
        sum      -= array(pos)
        // Repeated prices in one second blend pairwise, which weights later ones more: 10, 20 and
        // 30 give 15, then 22.5.
        array(pos) = (array(pos) + price)/2
        sum      += array(pos)                  
      else                      
        // fill skipped seconds with the previous price
        while (seconds < s - 1 && count > 0) do 
          seconds += 1
          next(last)
        seconds  = s
        last     = price
        next(last)
      sum / count

    //.....................................
    private def next(v: Double): Unit =
      sum += v
      pos = (pos+1)%size        
      if count < size then count += 1
      else sum -= array(pos)
      array(pos) = v      

  //--------------------------------
  //MARK: calculateLast    
  protected def calculateLast(s: Buffer): Double = synchronized:
    var i    = s.size
    val last = quoteRange.size - 1 
    while true do
      val ml = timeIdx.millisTotal(r.end(i))
      if ml == 0 then
        // Indices with zero time get 0.0 and bypass the ring. The last index's value is returned,
        // and the others are appended.
        if i == last then return 0.0 else s.addDouble(0.0)
      else
        val v = logic(i)
        if i == last then return v else s.addDouble(v)
      i += 1 
    impossible
