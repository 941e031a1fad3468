package com.norretor.market.quote

import com.norretor.market.*
import scalqa.`val`.pro.Observable

/**
 * An observable quote: each value is read from its property, whose changes can be listened to.
 */
trait O extends Quote {
  def qntyPro    : Observable[Double]
  def pricePro   : Observable[Double]
  def exchangePro: Observable[Exchange]
  def createdPro : Observable[Long]

  def qnty: Qnty         = qntyPro()
  def price: Price       = pricePro()
  def exchange: Exchange = exchangePro()
  def created: Time      = createdPro()
}
