/*
 * Presents two ranges as one: indices below firstReal.size read from firstReal, and the rest read
 * from lastReal shifted down by that size. Every accessor repeats this split on its own, and size
 * is the sum of both parts. Unless noCalc is set, apply wraps the chosen bar in a proxy that
 * carries indicator values for i.
 */
package com.norretor.market
package quote.range.z.as
import base.{Duration, Price, Qnty}
import scalqa.`val`.Stream
import quote.range.Range
import quote.bar.Bar

class Prefixed_View(val firstReal: Range, val lastReal: Range) extends Range:

  override def apply(i: Int): Bar =

    val b =
      // With firstReal.size 3, i = 5 reads lastReal(2).
      if i < firstReal.size then firstReal.apply(i)
      else lastReal.apply(i - firstReal.size)

    if noCalc then b
    else
      new com.norretor.market.util.proxy.quote.Bar:
        override def real: Bar  = b
        // Lazy, so indicator values are computed only when first read.
        override lazy val inds = Stream.pack(indexValue_~(i)).compact

  override def start(i: Int): Time = if i < firstReal.size then firstReal.start(i) else lastReal.start(i - firstReal.size)

  override def duration(i: Int): Duration =
    if i < firstReal.size then firstReal.duration(i) else lastReal.duration(i - firstReal.size)

  override def open(i: Int): Price =
    if i < firstReal.size then firstReal.open(i) else lastReal.open(i - firstReal.size)

  override def high(i: Int): Price =
    if i < firstReal.size then firstReal.high(i) else lastReal.high(i - firstReal.size)

  override def low(i: Int): Price =
    if i < firstReal.size then firstReal.low(i) else lastReal.low(i - firstReal.size)

  override def close(i: Int): Price =
    if i < firstReal.size then firstReal.close(i) else lastReal.close(i - firstReal.size)

  override def volume(i: Int): Qnty =
    if i < firstReal.size then firstReal.volume(i) else lastReal.volume(i - firstReal.size)

  override def size = firstReal.size + lastReal.size
