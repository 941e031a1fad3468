package com.norretor.market.quote
import com.norretor.market.*

import scalqa.`val`.pro.ObservableMutable

/**
 * An observable quote whose properties can be set; Quote exposes it as Quote.OM.
 */
trait OM extends O {
  def qntyPro    : ObservableMutable[Double]
  def pricePro   : ObservableMutable[Double]
  def exchangePro: ObservableMutable[Exchange]
  def createdPro : ObservableMutable[Long]
}

object OM
