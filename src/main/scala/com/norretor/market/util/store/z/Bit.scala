/*
 * Sizes values for bit packing: the largest value a width holds, and the fewest bits (at least 1)
 * that hold a value.
 */
package com.norretor.market.util.store.z

import com.norretor.market.util.store.Buffer
import scalqa._
import com.norretor.market.<<<

object Bit:
  /** Bit counts, 1 to 62 */
  type Bits    = Int
  type Bitness = Int

  def maxValue(bits: Bitness): Long = (0 <<< bits).foldAs(1L)((l, _) => l * 2) - 1

  def valueBits(v: Long): Bits = if v < 0 || v > Buffer.MaxValue then fail(v," not in 0 to ",Buffer.MaxValue," range") else
    var i = 1; var l = 2L
    // Doubles l until it exceeds v, e.g. v = 5 gives l = 8 and i = 3.
    while { v >= l } do { l *= 2; i += 1 }
    i
