/*
 * Builds typed ticker quotes that keep the latest quantity, price, exchange and time, and buffer
 * each update over a duration that range returns; list always yields Void.
 */
package com.norretor.market.tape.base

import com.norretor.market._
import com.norretor.market.ticker.{Quote => ITickerQuote}
import com.norretor.market.quote.Type

trait _Quote {
      
  object BaseQuote {    
    def apply(t: Type, d: Duration): BaseQuote = {       
      new Quote.M.Default with ITickerQuote with BaseQuote with Quote {
        private val buffer = new quote.buffer.Buffer(d)
        def quoteType = t

        // Stores the latest values first, then appends the same update to the buffer behind range.
        override def update(m: Time, q: Qnty, p: Price, e: Exchange) = {
          qnty = q; price = p; exchange = e; created = m
          buffer.add(m, q, p, e)
        }
        override def list = Void
        override def range = buffer        
      }
    }  
  }

  trait BaseQuote extends ITickerQuote {
    def update(m: Time, q: Qnty, p: Price, e: Exchange): Unit
  }
}
