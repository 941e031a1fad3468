/*
 * Accumulates non-negative longs one at a time in a growable array, tracking their min, max and
 * the largest power of ten that divides them all, then packs them into a compact Val on compact or
 * discharge. Reads by index go first to the packed Val and then to the pending array, so values
 * come back in the order they were added. clear resets the statistics but keeps the array for
 * reuse.
 */
package com.norretor.market
package util.store

import java.util.Arrays

private[market] object Buffer {
  final val MaxValue: Long = 0x3FFFFFFFFFFFFFFFL
}
class Buffer private(private var array: Array[Long]) extends Store with M with Idx[Long] with scalqa.gen.able.Tag with scalqa.gen.able.Doc with com.norretor.market.index.data.calculated.Buffer {

  def this() = this(ZZ.emptyLongArray)
  def this(sz: Int) = this(new Array[Long](sz))

  private var min: Long = Long.MaxValue
  private var max: Long = Long.MinValue
  private var cnt: Int = 0
  private var value: Val = Val.Void
  /**
   * Divided by 10, down to 1, until clear resets it, so it stays a power of 10 that divides every added value;
   * adding 2500000 lowers it to 100000.
   */
  private var commonMultiplier: Int = 1000000

  def size: Int = value.size + cnt
  /**
   * Indices below the packed size read the Val, and the rest are offset into the pending array, so
   * with 3 packed values i=4 reads array(1).
   */
  def apply(i: Int): Long = {
    val s = value.size
    if(i < 0) throw new IllegalStateException("i="+i)
    if(i < s) value(i)
    else {
      assert(i - s < array.length, i - s+" ! < "+array.length)
      array(i - s)
    }
  }

  def compact(): Unit =
    if(cnt > 0) {
      value = value.plus(new Idx[Long] {
        def size: Int = cnt
        def apply(i: Int): Long = array(i)
      }, range, commonMultiplier)
      cnt = 0
      array = ZZ.emptyLongArray
    }

  def add(s: Store): Unit = s match {
    // Compacting first puts pending values ahead of the appended Val, so index order matches add
    // order.
    case v: Val if value.range.contains(v.range) && value.multiplier == v.multiplier => {
      compact()
      value = value.plus(v, v.range, v.multiplier)
    }
    case _ => new scalqa.lang.int_.g.Range(0, s.size, false).foreach { i => addLong(s(i)) }
  }

  /**
   * Only values not yet compacted can be dropped, and min, max and the multiplier keep the dropped
   * value's effect.
   */
  def dropLast(): Unit = if(cnt > 0) cnt -= 1
  
  def range: scalqa.lang.long_.g.Range = new scalqa.lang.long_.g.Range(min, max, true)

  def discharge(): Val = {
    compact()
    value
  }

  def clear(): Unit = {
    value = Val.Void
    cnt = 0
    min = Long.MaxValue
    max = Long.MinValue
    commonMultiplier = 1000000
  }

  def totalMemory: Long = array.length.toLong * 8 + value.totalMemory
  def doc: Doc = (Doc("Store.Buffer")
    add ("size", size)
    add ("range", range)
    add ("value", value)
  )

  //M
  def addLong(v: Long): Unit = {
    if(v < 0 || v > Buffer.MaxValue) throw new IllegalStateException("Value: " + v)
    if(v < min) min = v;
    if(v > max) max = v;
    //Set new common multipler for the incoming data
    if(commonMultiplier > 1) while (v%commonMultiplier!=0) commonMultiplier /= 10
    //Grow array if needed
    if(array.length == cnt) array = Arrays.copyOf(array, if(cnt == 0) 50 else cnt * 2)
    array(cnt) = v
    cnt += 1
  }
}
