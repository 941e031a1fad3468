/*
 * Wraps a range of bars and answers every query by delegating to the real range, either by bar
 * position or through index streams. Most forwards are final, but size and index stay overridable,
 * so a subtype may replace them.
 */
package com.norretor.market.util.proxy.quote

import scalqa.j.util.{Proxy => PROXY}
import scalqa.`val`.{Stream => STREAM}
import com.norretor.market._
import com.norretor.market.{index => ix}

trait Range extends quote.Range with PROXY[quote.Range] {

  //Idx
  override def size                                          : Int            = real.size
  /**
   * Returns the real range's bar at position i; no bounds check happens here, so out-of-range
   * handling is whatever real does.
   */
  final override def apply(i:Int)                            : quote.Bar      = real(i)

  //Range
  final override def start(i: Int)                           : base.Start    = real.start(i)
  final override def duration(i: Int)                        : base.Duration = real.duration(i)
  final override def open(i: Int)                            : base.Price    = real.open(i)
  final override def high(i: Int)                            : base.Price    = real.high(i)
  final override def low(i: Int)                             : base.Price    = real.low(i)
  final override def close(i: Int)                           : base.Price    = real.close(i)
  final override def volume(i: Int)                          : base.Volume   = real.volume(i)
  /**
   * The flag c defaults to true here and is passed through unchanged to real.
   */
  override def index(i:ix.Index, c:Boolean = true)           : ix.Data       = real.index(i, c)
  final override def index_~                                 : STREAM[ix.Index] = real.index_~
  final override def indexValue_~(i:Int)                     : STREAM[ix.Value] = real.indexValue_~(i)
  final override def indexLabel_~(i:Int)                     : STREAM[ix.Label] = real.indexLabel_~(i)
}
