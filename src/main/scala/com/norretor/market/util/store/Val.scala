package com.norretor.market
package util.store

import java.util.Arrays

/** The Values in this module are organized compactly by minimizing both array size and value size
  *
  * Array:     [ elements { elementIndex * valueBits  / 64 } ]
  *   Element: [ value0 { multiplier * 2^valueBits } ][ next element when needed ]
  *
  * This is achieved by through an efficient append mechanism (see M and Buffer classes).
  * In addition to a long array store that is close to the minimum in size, a min that is at or near zero, and
  * multiplier of powers of 10 with some efficient math is all that is needed to allow fast access. */
object Val {
  val Void: zVoid.type = zVoid
  private[market] object zVoid extends Val(0, 0, 0, 0, 0, ZZ.emptyLongArray) with Void

  private def apply(sz: Int, r: Range[Long], m: Int): Val = {
    val bits = z.Bit.valueBits((r.end - r.start)/m).toByte
    // The +1 covers a partly filled last element: 100 values of 10 bits need 16 longs.
    new Val(sz, r.start, r.end, bits, m, new Array[Long](sz * bits / 64 + 1))
  }

  private def fill(v: Val, from: Int, i: Idx[Long]): Unit = {
    var j = i.size - 1
    val min = v.min
    val max = v.range.end
    val mult = v.multiplier
    while(j >= 0) {
      val l = i(j)
      // Each value is stored as (l - min) / mult, which has to be exact and within range to fit in
      // valueBits.
      assert(l % mult == 0, l+ " failed common multiplier "+ mult)
      assert(l >= min && l <= max, l+ " out of range from: " + min + " to " + max)
      z.Array.write(v.array, from + j, v.valueBits, (l - min) / mult)
      j -= 1
    }
  }
}
private[market] class Val(val size: Int, val min: Long, val max: Long, val valueBits: Byte, val multiplier: Int, val array: Array[Long]) extends Idx[Long] with Store with scalqa.gen.able.Tag with scalqa.gen.able.Doc {
  def apply(i: Int): Long = min + z.Array.read(array, i, valueBits) * multiplier

  def range: scalqa.lang.long_.g.Range = new scalqa.lang.long_.g.Range(min, max, true)
  def totalMemory: Long = size.toLong * valueBits / 8
  def doc: Doc = (Doc("Store.Val")
    add ("size", size)
    add ("range", range)
    add ("valueBits", valueBits)
    add ("multiplier", multiplier)
    add ("longArraySize", array.length)
  )

  private[market] def plus(i: Idx[Long], iR: Range[Long], iM: Int): Val = {
    val sz = size + i.size
    // An empty Val takes the incoming layout. A contained range with the same multiplier keeps
    // valueBits and only grows the array. Otherwise all values are re-encoded over the joined
    // range.
    val v =
      if(size == 0) Val(sz, iR, iM)
      else if(range.contains(iR) && multiplier == iM) new Val(sz, min, max, valueBits, iM, Arrays.copyOf(array, sz * valueBits / 64 + 1))
      else {
        // When both multipliers are powers of 10, the smaller one divides every value, so the old
        // values pass the checks in fill.
        val nv = Val(sz, range join iR, multiplier min iM)
        Val.fill(nv, 0, this)
        nv
      }
    Val.fill(v, size, i)
    v
  }

}
