/*
 * Renders a period as text and parses it back. Compact output shows a whole year, month or day as
 * one tag, and other periods as start and end around the separator. Parsing chooses the form by
 * the separator and by length.
 */
package com.norretor.market.time.period.z

import com.norretor.market._
import com.norretor.market.time.period.{Period => P}

object Format:
  val Separator = " to "
      
  def apply(p:P):Txt = apply(p = p, fullSize = false)

  def apply(p:P, fullSize:Boolean):Txt =
    if !fullSize then
      // Only in compact mode, an exact whole year, month or day prints just its own tag.
      if p.isFullYear then return p.start.year.tag 
      else if p.isFullMonth then return p.start.month.tag 
      else if p.isFullDay then return p.start.day.tag  
    val b = StringBuilder(30)
    b.append(p.start.day.tag).append(' ') 
    b.append(if fullSize then p.start.dayTime.tag else p.start.dayTime.toBrief).append(Separator)
    // The end day is dropped when compact and on the start's day, leaving only the end time.
    if fullSize || !p.isSameDay then b.append(p.end.day.tag).append(" ") 
    b.append(if fullSize then p.end.dayTime.tag else p.end.dayTime.toBrief)
    b.toString
    
  def parse(s:Txt):P =    
    val i = s.indexOf(Separator)
    if i > 0 then return parse(s.substring(0, i), s.substring(i + Separator.length))
    if s.length <= 4 then // parsing Year
      val y = s.toInt
      return P.days(Year(y).firstDay, Day(y + 1, 1, 1))
    if s.length <= 7 then // parsing Month
      val m = Month.parse(s)
      return P.days(Day(m, 1), Day(m + 1, 1))    
    if s.length <= 10 then // parsing Day
      val d = Day.parse(s)
      return P.days(d, d+1)
    val t = Time.parse(s)
    val tt = Time.general(t)
    // A bare time spans one unit of its finest nonzero field; for example, 10:30:00 gives one
    // minute.
    if tt.millisTotal % 1000 != 0 then P(t, t + 1.ms)  
    else if tt.millisTotal / 1000 % 60 != 0 then P(t, t + 1.sec)
    else if tt.millisTotal / 60000 % 60 != 0 then P(t, t + 1.mn) 
    else P(t, t + 1.h) 
    
  def parse(start:Txt, end:Txt):P = 
    val fromT = Time.parse(start)
    // An end containing a space is a full time; otherwise it is a day time on the start's day.
    val toT = if end.indexOf(" ") > 0 then Time.parse(end) 
              else Time(fromT.day, DayTime.parse(end))
    P(fromT, toT)
    
end Format
