package com.norretor.market.quote.range.x

import com.norretor.market.*

/**
 * The columns of a range of bars: the values of bar i, read without making the bar.
 */
trait Range {
  def size: Int
  def start(i: Int): Time
  def duration(i: Int): Duration
  def open(i: Int): Price
  def high(i: Int): Price
  def low(i: Int): Price
  def close(i: Int): Price
  def volume(i: Int): Qnty

  /** Mean of open, high, low and close */
  def avg(i: Int): Price = (open(i) + high(i) + low(i) + close(i)) / 4
  def end(i: Int): Time  = start(i).plus(duration(i).timeLength)
  /** True when bars are handed out as they are, without index values */
  def noCalc: Boolean    = false
}
