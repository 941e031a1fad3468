/*
 * Appends bars to the Buffer's stores using a compact encoding. While every bar has low equal to
 * high, only its close goes into lowBase and baseDif stays empty. The first bar with a real range
 * switches to difference mode: baseDif is back-filled with zeros, and from then on each bar stores
 * its low plus three offsets from it. The addRange method copies another buffer-backed range
 * column by column when both sides are in difference mode, and otherwise replays it bar by bar.
 */
package com.norretor.market.quote.bar.buffer

import com.norretor.market._
import com.norretor.market.quote._
import com.norretor.market.quote.bar.buffer.Buffer
import com.norretor.market.quote.range.Range

trait _add { this: Buffer ⇒
  
  var isFlat = true
  private var lastHigh: Price = 0
  private var lastLow: Price = Double.MaxValue
  
  def addRange(d: Range): Unit = d match {
    // Whole columns can be copied only when both layouts match, with lows in lowBase and three
    // baseDif entries per bar; a flat source holds closes instead.
    case v: z.Base if !isFlat && !v.isFlat ⇒
      days.add(v.days)
      dayTimes.add(v.dayTimes)
      lowBase.add(v.lowBase)
      baseDif.add(v.baseDif)
      volumes.add(v.volumes)
      durations.add(v.durations)
      size_ += v.size
    case v ⇒
      (0 <>> v.size).foreach{i⇒
        add(v.start(i), v.duration(i), v.open(i), v.high(i), v.low(i), v.close(i), v.volume(i))
      } 
  }
  
  def add(t: Time, dur: Duration, open: Price, high: Price, low: Price, close: Price, volume: Qnty): Unit = {
    // Bars with any non-positive price or volume are skipped without error and are not counted.
    if(open > 0.0 && high > 0.0 && low > 0.0 && close > 0.0 && volume > 0) {
      // For example, after 4 flat bars this appends 12 zeros, keeping baseDif at three entries per
      // bar.
      if(isFlat && low != high) {
        isFlat = false
        // Back-fill zero diffs for the bars stored while still flat
        (0 <>> size * 3).foreach(x ⇒ baseDif.addDouble(0.0))
      }
      try {
        days.addDay(Time.day(t))
        dayTimes.addDayTime(Time.dayTime(t))
        durations.addDuration(dur)
        
        // While all bars are flat only the close is stored, without diffs
        if(isFlat) {
          lowBase.addPrice(close)
        } else {
          lowBase.addPrice(low)
          // For example, open 10.5, high 11, low 10 and close 10.8 store 10 in lowBase and 0.5,
          // 1.0 and 0.8 in baseDif.
          baseDif.addDouble(open - low)
          baseDif.addDouble(high - low)
          baseDif.addDouble(close - low)
        }
        
        volumes.addVolume(volume)
      } catch {
        // Prints the bar's fields and close minus low, then rethrows, so size_ and the last high
        // and low stay unchanged.
        case e: Throwable ⇒ {
          println(">>  " + t.tag + "  " + dur.tag + "  " + open.tag + "  " + high.tag + "  " + low.tag + "  " + close.tag + "  " + volume.tag + "        >>> "+ (close - low))
          throw e
        }
      }
      size_ += 1
      lastLow = low
      lastHigh = high
    }
  }
  
}
