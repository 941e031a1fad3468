/*
 * Converts one quote bar to fixed-point prices and records the largest decimal count and smallest
 * price among its four prices. Each += overwrites every field, so one instance can be reused for
 * many bars.
 */
package com.norretor.market.quote.range.format.z.writer

import com.norretor.market.*
import com.norretor.market.time.*

import com.norretor.market.quote.range.format.z.*

class Bar extends scalqa.gen.able.Tag, scalqa.gen.able.Doc:
  import com.norretor.market.quote.{Bar as QBar}
  var duration: Duration = Duration.Void
  var open, high, low, close = 0L
  var min, second            = 0L
  var volume                 = 0.0
  var precision              = 0

  def doc: scalqa.Doc = Doc(this) += ("open",open) += ("high",high) += ("low",low) += ("close",close) += ("min",min) += ("volume",volume) += ("second",second) += ("precision",precision)

  def += (qs: QBar): Unit =
    // Reset before the toPrice calls, which only raise precision and lower min, so both reflect
    // this bar alone.
    min       = Long.MaxValue
    precision = 0
    duration  = qs.duration
    second    = (Time.dayTime(qs.start)/NanosPer.Second)%60
    open      = toPrice(qs.open)
    high      = toPrice(qs.high)
    low       = toPrice(qs.low)
    close     = toPrice(qs.close)
    volume    = qs.volume

  // Converts a price to fixed point and tracks the number of decimals used and the smallest value seen
  private def toPrice(p: Double): Long =
    val l = ((p + 9e-13)*PriceMultiplier).toLong
    var i = 0
    // i stops at the first count for which l divides evenly by tenInPower(8-i), and never passes
    // 8.
    while i <= 8 && l % Util.Number.tenInPower(8-i) != 0 do  i += 1
    if i > precision then       
      precision = i
    if min > l then
      min = l
    l
