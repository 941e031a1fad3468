/*
 * Observable index of quotes; apply wraps an existing scalqa observable index in a zDefault proxy
 * that forwards every call to it.
 */
package com.norretor.market.trading.idx
import com.norretor.market.{trading => ƅ}
import com.norretor.market.quote.Quote

trait O[A <: Quote] extends ƅ.Idx[A] with scalqa.`val`.idx.Observable[A] with ƅ.set.O[A]

object O {
  class zDefault[A <: Quote](val real: scalqa.`val`.idx.Observable[A]) extends scalqa.j.util.proxy.Idx.O[A] with O[A]

  def apply[A <: Quote](l: scalqa.`val`.idx.Observable[A]): O[A] = new zDefault(l)
}
