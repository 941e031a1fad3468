/*
 * Thread-safe id source starting at zero; next increments atomically, so its first call returns 1.
 */
package com.norretor.market.util.int_
import java.util.concurrent.atomic.AtomicInteger

class Sequence extends AtomicInteger(0){
  def next: Int = {
    val v = get
    val id = v + 1
    if (compareAndSet(v, id)) id else next
  }
}
