package com.norretor.market.util.store.z

import scalqa._

object Array:
  
/** Reads the value of the given bit width stored at index pos of a packed Array[Long] */
  inline def read(a: scala.Array[Long], pos: Int, bits: Int): Long =
    // Values are packed most significant bit first, back to back, and bits must be 1 to 64. For
    // example, with bits 12 and pos 5: bPos is 60, aPos is 0, from is 60 and till is 8, so the
    // value is the last 4 bits of a(0) followed by the first 8 of a(1).
    val bPos = pos * bits
    val aPos = bPos / 64
    val from = bPos % 64
    val till = (bPos + bits - 1) % 64 + 1
    // till is the end offset in 1 to 64, so from < till means the value lies within one Long.
    if from < till then 
      a(aPos) << from >>> (from + (64 - till))
    else 
      a(aPos) << from >>> from << till | a(aPos + 1) >>> (64 - till)

/** Writes the value of the given bit width to index pos of a packed Array[Long] */
  inline def write(a: scala.Array[Long], pos: Int, bits: Int, value: Long): Unit =
    val bPos = pos * bits
    val aPos = bPos / 64
    val from = bPos % 64
    val till = (bPos + bits - 1) % 64 + 1
    if from < till then 
      // value must fit in bits, because any higher bits would land in the neighbouring entry.
      a(aPos) = a(aPos) >>> (64 - from) << (64 - from) | value << (64 - till) | a(aPos) << till >>> till
    else 
      a(aPos) = a(aPos) >>> (64 - from) << (64 - from) | value >>> till
      a(aPos + 1) = value << (64 - till) | a(aPos + 1) << till >>> till
