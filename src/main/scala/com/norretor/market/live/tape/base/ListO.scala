/*
 * Keeps a fixed-capacity window of quotes, packed as four ints each, as an observable indexed
 * list. add fills the next slot, overwriting the oldest once full, and fires one Pack with an
 * optional Remove at index 0 and an Add at the last index; apply rebuilds a Quote from slot from
 * plus index.
 */
package com.norretor.market.live.tape.base

import scalqa.gen.able.Size
import scalqa.gen.event
import scalqa.`val`.{collection, idx}
import scalqa.`val`.idx.observable.X
import scalqa.`val`.idx.observable.event.{Add, Remove}

import com.norretor.market.{Day, NanosPer, Pack}
import com.norretor.market.time.Time
import com.norretor.market.base.Exchange
import com.norretor.market.quote.Quote

private[live] class ListO(cap: Int) extends Size, collection.Observable[Quote], idx.Observable[Quote], event.store.Provider, X.EventsInterface[Quote]: 
  // Ring buffer, four ints per entry: quantity, price * 1000, second of day, exchange id
  val ints = new Array[Int](cap * 4)
  var from = 0
  var indexSize = 0
  def size = indexSize
  
  /**
   * Subtracts cap only once, which suffices because from plus an index stays below 2 * cap: cap
   * 100, from 98, idx 5 gives 3.
   */
  private def round(i: Int) = if (i >= cap) i - cap else i
  
  def apply(idx: Int): Quote = 
    assert(idx >= 0 && idx < indexSize, "Index: " + idx + " is out of range: " + size )
    val i = round(from + idx)
    val i4 = i * 4
    Quote(
      quantity = ints(i4),
      price = ints(i4+1) / 1000.0,
      created = Time(Day(), ints(i4+2) * NanosPer.Second),
      exchange = Exchange.id(ints(i4+3))
    )

  def add(m: Long, q: Double, p: Double, e: Exchange) =
    var remove: Remove[Quote] = null
    // When full, the oldest slot is overwritten and the start moves forward
    val i =
      // The Remove reads the oldest quote before its slot is overwritten; that reused slot then
      // becomes the last index.
      if indexSize < cap then { indexSize += 1; indexSize - 1 }
      else { remove = Remove(0, apply(0)); val v = from; from = round(v + 1); v }
    val i4 = i * 4
    ints(i4) = q.toInt
    // Prices keep thousandths only: 12.3456 is stored as 12346 and read back as 12.346.
    ints(i4+1) = Math.round(p * 1000).toInt
    ints(i4+2) = ( Time.dayTime(m) / NanosPer.Second ).toInt 
    ints(i4+3) = e.id
    val ic =  Add(size - 1, apply(size - 1))
    fireChange( if remove != null then Pack(remove, ic) else Pack(ic) )
