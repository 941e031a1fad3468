/*
 * Follows the Ma pattern but builds on XPeriod over the default time line, and adds a
 * percentage-deviation index whose bar labels show the deviation and the average to two decimals.
 */
package com.norretor.market.index

import com.norretor.market.quote.range.Range
import scalqa.`val`.lookup.Mutable
import scalqa.gen.time
import com.norretor.market.time.line.Line
import java.text.DecimalFormat
import com.norretor.market.index.data.calculated.XPeriod

class XMa private (length: Long, name: String) extends Index(name + "." + time.Length.tagBrief(length)) {
  def apply(range: Range): Data = new XPeriod(this, range, Line.Default, length)
  override def isNoCaching = false
}

object XMa { self =>
  private val map = Mutable[Long, XMa]()
  def apply(length: Long): XMa = self.synchronized(map.getOrPut(length, new XMa(length, "XMa")))

  // Percentage deviation of the close from the moving average
  class % private (length: Long) extends Index(s"X%.${time.Length.tagBrief(length)}") {
    def apply(range: Range): Data = {
      val d = range.index(XMa(length), false)
      new Data(this, range) {
        // A new formatter is made on each call, and "#0.00" prints at least one integer digit and
        // exactly two decimals.
        def frmt = new DecimalFormat("#0.00")

        def apply(i: Int) = {
          val v = range.close(i)
          val ma = d(i)
          if (ma == 0.0) 0.0 else (v - ma) / ma * 100
        }
        // A close of 105 against an average of 100 is labelled "5.00%  100.00".
        override def label(i: Int) = frmt.format(apply(i)) + "%  " + frmt.format(d(i))
      }
    }
  }
  object % {
    private val map = Mutable[Long, %]()
    def apply(length: Long): % = synchronized(map.getOrPut(length, new %(length)))
  }
}
