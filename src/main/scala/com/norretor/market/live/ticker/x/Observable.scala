/*
 * Makes a ticker's bar fields observable: close, high, low, open and volume each live in a lazily
 * created ObservableMutable, and each setter writes through to it. Change and spread become
 * derived observables over the inherited calculations, tied to the last, close, bid and ask price
 * observables.
 */
package com.norretor.market.live.ticker.x
import com.norretor.market.ticker.Default
import com.norretor.market.live.ticker.Ticker
import scalqa.`val`.pro.{ObservableMutable, Observable => JustObservable}

trait Observable extends Default with Ticker  with scalqa.gen.event.store.Provider {
  /**
   * Until close_= is first called, readers see 0.0.
   */
  lazy val close_* : ObservableMutable[Double]          =       ObservableMutable(0.0)

   def close_=  (v:Double)                            =       close_*()   = v 

  lazy val high_*  : ObservableMutable[Double]          =       ObservableMutable(0.0)
                                                                                        
   override def high_=   (v:Double)                   =       high_*()    = v 

  lazy val low_*   : ObservableMutable[Double]          =       ObservableMutable(0.0)
                                                                                        
   override def low_=    (v:Double)                   =       low_*()     = v 

  lazy val open_*  : ObservableMutable[Double]          =       ObservableMutable(0.0)
                                                                                        
   override def open_=   (v:Double)                   =       open_*()    = v 

  lazy val volume_* : ObservableMutable[Double]          =       ObservableMutable(0.0)
                                                                                        
   override def volume_=       (v:Double)             =       volume_*()  = v 

  /**
   * This is a def, so every call builds a fresh JustObservable over super.change with Last.price_*
   * and close_* as its sources, and change reads its current value.
   */
  override def change_* : JustObservable[Double]      =       JustObservable(super.change       , Last.price_* ,  close_* )
                                                                                        
   override def change         : Double               =       change_*()               

  /**
   * Same pattern as change_*, with Bid.price_* and Ask.price_* as sources.
   */
  override def spread_* : JustObservable[Double]      =       JustObservable(super.spread       , Bid .price_* ,   Ask.price_*)
                                                                                        
   override def spread         : Double               =       spread_*()  
}
