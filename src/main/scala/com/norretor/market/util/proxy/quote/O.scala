package com.norretor.market.util.proxy.quote

import scalqa.j.util.{Proxy => PROXY}
import com.norretor.market._

/**
 * Forwards the properties of an observable quote to real, so listeners register on real.
 */
trait O extends quote.O with Quote with PROXY[quote.O] {

  override def qntyPro     : scalqa.`val`.pro.Observable[Double]        = real.qntyPro
  override def pricePro    : scalqa.`val`.pro.Observable[Double]        = real.pricePro
  override def exchangePro : scalqa.`val`.pro.Observable[base.Exchange] = real.exchangePro
  override def createdPro  : scalqa.`val`.pro.Observable[Long]          = real.createdPro  }
