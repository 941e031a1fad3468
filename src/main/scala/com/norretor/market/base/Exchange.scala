/*
 * Exchanges register themselves as they are built: every constructor call runs Setup.init, which
 * gives the instance the next sequential id and adds it to a list and a lower-cased name lookup.
 * The predefined values are therefore numbered in declaration order, Us at 0 through Forex at 9.
 */
package com.norretor.market.base

import scalqa.{*, given}
import scalqa.`val`.{Stream, Pack, lookup}

import com.norretor.market.Util

class Exchange private (val market: Market, val name: String, val description: String) extends Comparable[Exchange] {

  private var _id: Int = 0
    def id: Int =
       _id
    def isMajor: Boolean =
      !isPink && !isCanadian
    def isPink: Boolean =
      // These checks compare references, so only the predefined instances match.
      this == Exchange.NasOtc || this == Exchange.TsxVe
    def isCanadian: Boolean =
      this == Exchange.TsxVe || this == Exchange.Tsx || this == Exchange.Ca
    
  /**
   * The description defaults to the name, and the market defaults to Market.Us.
   */
  private[base] def this(m: Market, n: String) =
    this(m, n, n)
  private[base] def this(n: String) =
    this(Market.Us, n)
    
  Exchange.Setup.init(this)
  
  def compareTo(v: Exchange): Int =
    name.compareTo(v.name)
    
  override def toString: String =
    name
}
    
object Exchange {
   
  val Us     : Exchange = new Exchange(Market.Us, "Nasdaq")
  val Nasdaq : Exchange = new Exchange(Market.Us, "Nasdaq")
  val NasOtc : Exchange = new Exchange(Market.Us, "NasOtc")
  val Nyse   : Exchange = new Exchange(Market.Us, "Nyse") 
  val Amex   : Exchange = new Exchange(Market.Us, "Amex") 
    
  val Ca     : Exchange = new Exchange(Market.Ca, "Ca") 
  val Tsx    : Exchange = new Exchange(Market.Ca, "Tsx") 
  val TsxVe  : Exchange = new Exchange(Market.Ca, "TsxVe")
      
  val Void   : Exchange = new Exchange("Void") with gen.Void
  val Forex  : Exchange = new Exchange(Market.Global, "Forex")
  
  def id(v: Int): Exchange =
    Setup.list(v)
    
  def apply(m: Market, name: String, descr: String): Exchange =
    // Names are matched case-insensitively against the registry; a miss builds a new exchange,
    // which registers itself.
    Setup.nameLookup.getOpt(name.toLowerCase) or new Exchange(m, name, descr)
  
  def name(v: String): Exchange =
    Setup.nameLookup.getOpt(v.toLowerCase) or new Exchange(v)
  
  // The first two registered entries are skipped
  def randomView: Exchange =
    // Entries from Void on (Void, Forex, names registered later) are no exchanges to fill at.
    Setup.list(Util.Random.intBelow(Void.id - 2) + 2)
     
  /** randomView, under the name the tapes and the model use */
  def random_^ : Exchange = randomView

  def stream: Stream[Exchange] = 
    Setup.list.stream
    
  private object Setup {
    var list: Pack[Exchange] = \/
    var nameLookup: lookup.Stable[String, Exchange] = \/
    
    def init(v: Exchange): Unit = this.synchronized {
      // The size is read before join, so the id equals the entry's index in the list, as id(v)
      // expects; the lock keeps the two paired during concurrent construction.
      v._id = list.size
      list = list.join(v)
      nameLookup = nameLookup.join(v.name.toLowerCase(), v)
    }
  }
  
}
