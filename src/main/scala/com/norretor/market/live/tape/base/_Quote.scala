/*
 * Gives the live tape a quote type that keeps its history in two stores, a list sized by count and
 * a buffer built from a duration. It also exposes its latest quantity, price, exchange and
 * creation time as observable properties. update feeds both stores, then writes the four fields
 * through the setters, so observers of each property are told.
 */
package com.norretor.market.live.tape.base

import com.norretor.market.base._
import com.norretor.market.quote._
import com.norretor.market.quote.range.O
import com.norretor.market.time.Time
import scalqa.`val`.pro.ObservableMutable

trait _Quote extends com.norretor.market.tape.base._Quote: 
  type LIST <: ListO
  type BUFFER <: BufferO
  
  class LiveQuote private (val quoteType: Type, val list: LIST, val buffer: BUFFER) extends BaseQuote, com.norretor.market.live.ticker.Quote, Quote:  
    def this(t: Type, d: Duration, lstSize: Int) = 
      this(t, new ListO(lstSize).asInstanceOf[LIST], new BufferO(d).asInstanceOf[BUFFER])
      
    /**
     * The range is the buffer itself, so it reflects whatever the buffer currently holds.
     */
    def range: O = buffer

    val qntyPro    : ObservableMutable[Double]   = ObservableMutable(0.0)
    val pricePro   : ObservableMutable[Double]   = ObservableMutable(0.0)
    val exchangePro: ObservableMutable[Exchange] = ObservableMutable(Exchange.Void)
    val createdPro : ObservableMutable[Long]     = ObservableMutable[Long](Time.void)

    /**
     * Each setter writes its observable, so the plain assignments in update reach listeners.
     */
    def qnty_=(v: Qnty): Unit         = qntyPro() = v
    def price_=(v: Price): Unit       = pricePro() = v
    def exchange_=(v: Exchange): Unit = exchangePro() = v
    def created_=(v: Time): Unit      = createdPro() = v
    
    def update(m: Time, q: Qnty, p: Price, e: Exchange) = 
      // A void quantity or price is kept out of the buffer and list, but still replaces the
      // last-quote fields below.
      if !Qnty.isVoid(q) && !Price.isVoid(p) then { buffer.add(m, q, p, e); list.add(m, q, p, e) }
      qnty     = q
      price    = p
      exchange = e
      created  = m
