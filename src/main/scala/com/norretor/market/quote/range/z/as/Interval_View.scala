/*
 * Presents a window of another Range as a Range of its own, shifting each bar accessor's index by
 * the window's start and reporting the window's size.
 */
package com.norretor.market
package quote.range.z.as
import quote.range.Range
import base.{Duration, Price, Qnty}

/**
 * Index i maps to real(i + range.start), so with start 10, i = 2 reads real(12).
 */
class Interval_View(val real: Range, val range: scalqa.lang.int.g.Range) extends Range:
  override def apply(i: Int) = real(i + off)
  /**
   * Fixed at construction; every accessor adds it to i.
   */
  private val off            = range.start

  override def start(i: Int): Time                         = real.start(i + off)
  override def duration(i: Int): Duration                  = real.duration(i + off)
  override def open(i: Int): Price                         = real.open(i + off)
  override def high(i: Int): Price                         = real.high(i + off)
  override def low(i: Int): Price                          = real.low(i + off)
  override def close(i: Int): Price                        = real.close(i + off)
  override def volume(i: Int): Qnty                        = real.volume(i + off)
  /**
   * With start 10 and size 5, i from 0 to 4 reads real(10) through real(14).
   */
  override def size                                        = range.size
