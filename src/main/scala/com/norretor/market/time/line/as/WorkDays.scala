package com.norretor.market.time.line.as

import com.norretor.market._
import time.Z
import com.norretor.market.time.line._

import com.norretor.market.time._

/*
A workday timeline with weekends removed and only one session, that is workdays are concatenated with each other.
Workday is defined as from the start to the end of `rng` of each day thus all weekday times within that range *and only those* are included.
Sessions are: Mon-Fri, [rng.start-rng.end]
Index is continuous across weeks with no gaps.
*/
private[line] class WorkDays(name:Txt, rng:Range[DayTime]) extends Line with scalqa.gen.able.Tag with scalqa.gen.able.Doc:

  private val fromM:Millis = rng.start.millisTotal
  private val toMillis:Millis = rng.end.millisTotal
  /**
   * Both range ends are included, hence +1: 09:30:00.000 to 16:00:00.000 gives 23,400,001 ms.
   */
  private val dayM:Millis = toMillis - fromM + 1L // total millis in work day
  
  override def millisTotal(t:Time):Millis = 
    val di = t.day - Z.MinDayIndex
    // Days 5 and 6 of each 7-day cycle counted from Z.MinDayIndex are dropped.
    if di % 7 >= 5 then 0L // weekends map to 0
    else 
      val dtm = Time.dayTime(t).millisTotal
      if dtm < fromM || dtm > toMillis then 0L //  outside of workday
      else 
        // Five workdays per cycle, e.g. di=9 gives 1*5+2 = 7.
        val wkM = di / 7 * 5 + di % 7 // workday index
        wkM * dayM + dtm - fromM // total millis (weekends removed)

  override def time(mls:Millis):Time = 
    if mls == 0 then Z.Void
    else 
      val wkM = mls / dayM
      // Inverse of the workday index, e.g. wkM=7 gives 7/5*7 + 7%5 = 9.
      val epochDay = (wkM / 5 * 7 + wkM % 5 + Z.MinDayIndex).toInt
      // Day time is passed in units 1,000,000 times finer than millis.
      Time(epochDay, (mls % dayM + fromM) * NanosPer.Milli) 
    
  def doc = Doc("Timeline: " + name)._add("range", rng)  
end WorkDays
