package com.norretor.market.index.data
import com.norretor.market.index.Index
import com.norretor.market.quote.range.{Range => Quotes}
import scalqa.gen.able.Size
import scalqa.`val`.Idx

object Data {
  /**
   * Lets the calculated factory be reached as Data.Calculated.
   */
  val Calculated = calculated.Calculated
}

/**
 * Factory abstract class of [[Index]].
 * 
 * It allows index creator to define the method for calculating index values with minimal boilerplate.
 * Sub-classes may contain additional parameters and methods.
 * 
 * @param index The [[Index]] associated with the data set.
 * @param quoteRange The quote range for which this index is valid
 */
abstract class Data(val index: Index, val quoteRange: Quotes) extends Size with Idx[Double] {

  /** Returns label for index at position `i` */
  def label(i: Int): String = apply(i).toString

  /** Number of values in index. */
  override def size = quoteRange.size

}
