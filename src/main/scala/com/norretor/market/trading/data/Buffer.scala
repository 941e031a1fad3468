/*
 * Accumulates streamed ranges into one range buffer per symbol, merging and compacting each on
 * arrival; discharge returns them as a lookup. add goes parallel above 50 elements, so the map and
 * each buffer are locked separately.
 */
package com.norretor.market.trading.data

import scalqa._
import scalqa.j.vm.Memory
import scalqa.j.vm.Predef.givenLib.*
import com.norretor.market.Symbol
import com.norretor.market.symbol.range.Range

class Buffer {
  val map = Lookup.Mutable[Symbol, com.norretor.market.symbol.range.Buffer]()

  synchronized {}

  def discharge: Lookup[Symbol, Range] = Data(map.stream.map(_.discharge))

  def compact(): Unit = {
    map.stream.foreach(_.compact)
  }

  def add(md: Stream[Range]): Buffer.this.type = {
    md.peekEvents(_.onEvery(3.Seconds, { (i, d) =>
      val used = Memory.used.tagBrief + "B"
      println(s"${i.tag} ${d.roundTo(1.Second).tag}  ${used}")
    })).parallelIfOver(50).foreach { r =>
      // Locking the map makes getOrPut atomic, so concurrent ranges for one symbol share one
      // buffer.
      var b = map.synchronized {
        map.getOrPut(r.symbol, new com.norretor.market.symbol.range.Buffer(r.symbol))
      }
      b.synchronized {
        b.addRange(r)
        b.compact
      }
    }
    System.gc()
    println("TM: " + map.stream.map(_.totalMemory).sum.tagBrief + 'B')
    println(Memory.used.tagBrief + "B")
    this
  }
}
