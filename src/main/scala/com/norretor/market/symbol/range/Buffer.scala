/*
 * Buffers quotes over a time window and tags each discharged range with this buffer's symbol
 * through Symbol.Range.
 */
package com.norretor.market.symbol.range

import com.norretor.market._
import com.norretor.market.symbol.range.Range

class Buffer(val symbol: Symbol, val length: Duration = _1_Minute, sz: Int = 100) extends quote.buffer.Buffer(length) {
  
  override def discharge: Range = Symbol.Range(symbol, super.discharge)   
}
