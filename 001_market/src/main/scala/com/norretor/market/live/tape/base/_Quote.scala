package com.norretor.market.live.tape.base

import com.norretor.market.base._
import com.norretor.market.quote._
import com.norretor.market.quote.range.O

trait _Quote extends com.norretor.market.tape.base._Quote: 
  type LIST <: ListO
  type BUFFER <: BufferO
  
  class LiveQuote private (val quoteType: Type, val list: LIST, val buffer: BUFFER) extends BaseQuote, com.norretor.market.live.ticker.Quote, Quote:  
    def this(t: Type, d: Duration, lstSize: Int) = 
      this(t, new ListO(lstSize).asInstanceOf[LIST], new BufferO(d).asInstanceOf[BUFFER])
      
    def range: O = buffer
    
    def update(m: Long, q: Qnty, p: Price, e: Exchange) = 
      // A void quantity or price is kept out of the buffer and list, but still replaces the
      // last-quote fields below.
      if !Qnty.isVoid(q) && !Price.isVoid(p) then { buffer.add(m, q, p, e); list.add(m, q, p, e) }
      qnty     = q
      price    = p
      exchange = e
      created  = m
