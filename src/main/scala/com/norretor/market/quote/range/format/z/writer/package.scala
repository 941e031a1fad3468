/*
 * Renders a bar's prices and volume as text, with the low first and open, high and close as
 * offsets from it; writeLong prints fixed-point values at a given decimal count.
 */
package com.norretor.market.quote.range.format.z.writer

import com.norretor.market.*
import com.norretor.market.time.*

import scalqa.j.io.*
import com.norretor.market.quote.range.format.z.*

def writeNumbers(x: jIO.OutputStreamWriter, precision: Int, base: Long, bs: Bar): x.type =

  var last = base
  // Offsets are scaled by tenInPower(precision) and printed at precision 0; an equal price prints
  // nothing, leaving an empty field.
  def writeDiff(price:Long): Unit =  if last != price then writeLong(x, (price - last) * Util.Number.tenInPower(precision), 0)
 
  // With base 0 the low is absolute, otherwise an offset from base.
  if last == 0 then writeLong(x, bs.low, precision) else  writeDiff(bs.low) ;  last = bs.low

  if bs.low != bs.high || bs.low != bs.open || bs.low != bs.close then
    x.write(','.toString)
    writeDiff(bs.open)
    x.write(','.toString)
    writeDiff(bs.high)
    x.write(','.toString)
    writeDiff(bs.close)
  
  if bs.volume % 100 < 1 then                  //always false if bs.volume is NAN
    // This rewrites the bar's own volume.
    bs.volume /= 100
    x.write(VolLots.toString)
  else
    x.write(VolNmbr.toString)
  x.write((SmallestValue + bs.volume + SmallestValue).toLong.toAsString)
  
  x

def writeLong(x: jIO.OutputStreamWriter, l: Long, precision: Int): x.type =

  val integer  = l / PriceMultiplier 
  val decimals = l % PriceMultiplier / Util.Number.tenInPower(8-precision)

  if integer > 0 || decimals == 0 then x.write(integer.toAsString)
  if precision > 0 then
    x.write('.'.toString)
    var l = Util.Number.tenInPower(precision - 1)
    // Pads leading zeros, so precision 3 with decimals 5 gives .005.
    while(decimals < l) do { l /= 10 ; x.write('0'.toString) }
    if decimals > 0 then x.write(decimals.toAsString)
  x
