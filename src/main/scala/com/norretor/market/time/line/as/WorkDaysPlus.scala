package com.norretor.market.time.line.as

import scalqa.gen.time.Length

import com.norretor.market._
import time.Z
import com.norretor.market.time.line._          

import com.norretor.market.time._

/*
A workday timeline with weekends removed and only one session, that is workdays are concatenated with each other.
Workday is defined as from the start to the end of `rng` of each day thus all weekday times within that range *and only those* are included.
In addition, workday has `extension` parts added to the start and end times of the session. Those parts are compressed 10:1
Sessions are: Mon-Fri, [rng.start-rng.end]
Index is continuous across weeks with no gaps.
*/

private[line] class WorkDaysPlus(name:Txt, rng:Range[DayTime], extension:Length) extends Line with scalqa.gen.able.Tag with scalqa.gen.able.Doc:
  
  private val compression = 10 // compression ratio from real time to compressed time
  private val extM:Millis = extension.millisTotal
  /**
   * For a 1h extension: 3,600,000 ms real becomes 360,000 ms on the line.
   */
  private val extCompressed:Millis = extM / compression
  private val fromM:Millis = rng.start.millisTotal
  private val toMillis:Millis = rng.end.millisTotal
  private val fromXM:Millis = fromM - extM // adjusted from
  private val toExtMillis:Millis = toMillis + extM // adjusted end
  /**
   * For 09:30 to 16:00 with 1h extension: 23,400,001 + 2*360,000 = 24,120,001 ms per day.
   */
  private val dayM:Millis = toMillis - fromM + 1L + extCompressed * 2 // total millis in day
  /**
   * Offset within a day where the regular session ends, 23,760,000 in the example above.
   */
  private val primeEnd = extCompressed + toMillis - fromM

  override def millisTotal(t:Time):Millis = 
    //extracting weekends and incomplete work days
    var di = t.day - Z.MinDayIndex
    var dtm = Time.dayTime(t).millisTotal
    // Times outside the extended session snap to the nearest extended edge of an adjacent day.
    if dtm < fromXM then { di -= 1; dtm = toExtMillis } // previous day !!!
    else if dtm > toExtMillis then { di += 1; dtm = fromXM } // next day !!!
    
    // Weekend times, including those shifted here by the step above, collapse onto Friday's
    // extended end.
    di % 7 match
      case 5 => di -= 1 ; dtm = toExtMillis // Saturday => Friday
      case 6 => di -= 2 ; dtm = toExtMillis // Sunday => Friday
      case _ =>

    val dayStart = (di / 7 * 5 + di % 7) * dayM // start millis of the day
    val m = 
      // Integer division drops up to 9 ms, so time() gives back a multiple of 10 ms from fromXM.
      if dtm < fromM then
        (dtm - fromXM) / compression // whole day's prelude compressed  
      else if dtm <= toMillis then 
        extCompressed + dtm - fromM // no compression for workday
      else
        primeEnd + (dtm - toMillis) / compression // whole day's postlude compressed 

    dayStart + m

  override def time(v:Millis):Time = 
    if v == 0 then Z.Void
    else 
      val epochDay = ((v / dayM).toInt / 5 * 7 + (v / dayM).toInt % 5 + Z.MinDayIndex)
      val m = v % dayM
      Time(
        epochDay,
        (
          if m <= extCompressed then 
            fromXM + m * compression
          else if m <= primeEnd then  
            fromM + m - extCompressed  
          else     
           toMillis + m % primeEnd * compression   
        ) * NanosPer.Milli
      ) 

  def doc = Doc("Timeline: " + name)._add("range", rng)._add("extension", extension)  
end WorkDaysPlus
