package com.norretor.market.trading.idx

import com.norretor.market._, quote._
import scalqa._

/**
 * Observable index of quotes
 */
trait O[A <: Quote] extends trading.Idx[A] with `val`.idx.Observable[A] with trading.set.O[A]

object O {

  /**
   * Wraps the given observable index in a proxy that also mixes in trading.Set.
   */
  def apply[A <: Quote](l: `val`.idx.Observable[A]): O[A] = new zDefault(l)

  class zDefault[A <: Quote](override val real: `val`.idx.Observable[A]) extends j.util.proxy.Idx.O[A] with trading.Set with O[A]

}
