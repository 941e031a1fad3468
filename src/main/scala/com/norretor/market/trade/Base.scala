package com.norretor.market
package trade

/**
 * A trade that takes fills as they come.
 */
trait Base extends Trade {
  private val _fills = new scalqa.`val`.Buffer[Fill]

  def fills: trading.Idx[Fill] = trading.Idx(_fills)

  def fill(v: Fill): Unit = _fills.synchronized { _fills.add(v) }
}
