/*
 * A tape that owns a default time model, lets callers read and set its time through Access, and
 * builds tickers on demand from the setup's mkTicker.
 */
package com.norretor.market.tape.base

import com.norretor.market._

abstract class Base extends Tape with _Setup with _Quote with _Ticker {   
  
  class Access {
    def time  = _timeModel.time
    def time_=(m: Long) = _timeModel.time = m
  }
  private val _timeModel = new time.model.Default 
  val Access = new Access
  override def timeModel = _timeModel  

  override lazy val Tickers: Lookup[Symbol, BaseTicker] = Lookup.lazySource(symbol => setup.mkTicker(symbol))
}
