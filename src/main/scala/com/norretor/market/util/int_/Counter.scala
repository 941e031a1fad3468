/*
 * Thread-safe integer counter starting at zero, where writes use compare-and-set loops that retry
 * whenever another thread changed the value first.
 */
package com.norretor.market.util.int_
import java.util.concurrent.atomic.AtomicInteger

class Counter {
  private val real = new AtomicInteger(0)

  def apply(): Int = real.get
  def update(v: Int): Unit = {
    if (!real.compareAndSet(real.get, v)) this() = v
  }
  def -=(v: Int):Int = this += -v
  def +=(v: Int):Int = {
    val o = real.get
    val n = o + v
    // On a lost race, retry with a fresh read; the result is the new value, so 5 += 3 returns 8.
    if (real.compareAndSet(o, n)) n else this += v
  }
}
