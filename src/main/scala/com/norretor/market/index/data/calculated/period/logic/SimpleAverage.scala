/*
 * Running mean of a quote range's per-index averages. add and remove change a sum and a count in
 * step, and calculate divides them.
 */
package com.norretor.market.index.data.calculated.period.logic

import com.norretor.market.quote.Quote.Range

private [market] class SimpleAverage(val quoteRange: Range) extends Logic:
  private           var count = 0.0  
  def read(i: Int) = quoteRange.avg(i)
  private           var sum = 0.0
  //MARK: add
  def add(i: Int): Unit = 
    count += 1
    sum   += read(i)           
  //MARK: remove
  def remove(i: Int): Unit = 
    count -= 1
    sum   -= read(i)
  //MARK: calculate
  def calculate: Double = 
    // Before anything is added this is 0.0/0.0, which gives NaN.
    sum / count
