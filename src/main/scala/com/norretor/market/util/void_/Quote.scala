/*
 * Defines a void quote whose quantity, price, exchange and creation-time properties are all
 * ConstantPro values built from 0 or Void defaults, shared by the public object through the
 * package-private trait.
 */
package com.norretor.market.util.void_

import com.norretor.market.base.Exchange
import com.norretor.market.quote.OM
import com.norretor.market.time.Z
import scalqa.`val`.pro.ObservableMutable

object Quote extends com.norretor.market.quote.Quote with scalqa.gen.Void with Quote {}
private[void_] trait Quote extends OM with scalqa.gen.Void {
  /**
   * Quantity and price read as 0 rather than failing on access, unlike the void quote range.
   */
  override val qntyPro    : ObservableMutable[Double]   = ConstantPro[Double](0)
  override val pricePro   : ObservableMutable[Double]   = ConstantPro[Double](0)
  override val exchangePro: ObservableMutable[Exchange] = ConstantPro(Exchange.Void)
  override val createdPro : ObservableMutable[Long]     = ConstantPro(Z.Void)
}
