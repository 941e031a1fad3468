package com.norretor.market.time.line

import com.norretor.market._
import com.norretor.market.time._

trait Line {

  /** Returns total milliseconds from the beginning of the time line to the given point of time.
    */
  def millisTotal(t: Time): Millis

  /** Returns the point of time that lies the given milliseconds from the beginning of the time line.
    */
  def time(t: Millis): Time
}

/**
 * Trading and Extended differ only in the daily window; Default keeps the trading window and takes
 * one extra constant argument.
 */
object Line {
  val Void: Line = as.RoundClock

  val Trading: Line = as.WorkDays("TradingHours", _09_30 to _16_00)
  val Default: Line = as.WorkDaysPlus("TradingPlusHours", _09_30 to _16_00, 7200000000000L)
  val Extended: Line = as.WorkDays("ExtendedHours", _08_00 to _20_00)
}
