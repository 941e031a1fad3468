package com.norretor.market.index.data.calculated
import com.norretor.market.index.Index
import com.norretor.market.index.data.Data
import com.norretor.market.util.store.{Buffer => BufferX}
import com.norretor.market.quote.range.{Range => Quotes}

object Calculated {
  val Period = period.Period
}

/**
 * Factory abstract class of [[Index]].
 *
 * It allows index creator to define the method for calculating index values with minimal boilerplate.
 * Sub-classes may contain additional parameters and methods.
 */
abstract class Calculated(idx: Index, r: Quotes) extends Data(idx, r) {

   final private val store = new BufferX(quoteRange.size)
   final private var lastValue:Double = _

   /**
    * Reading past the stored count fills the store; the last index is never stored, so every read
    * of it recalculates.
    */
   def apply(i: Int): Double = {
      // Values before the last one are kept in the store; the last one is recalculated
      if (i >= store.size) lastValue = calculateLast(store)
      if (i == quoteRange.size - 1) lastValue else store.double(i)
   }

   /**
    * Must append values from s.size to size-2, then return the one for size-1.
    */
   protected def calculateLast(s: Buffer): Double
}
