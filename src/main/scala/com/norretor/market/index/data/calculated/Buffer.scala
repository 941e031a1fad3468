/*
 * Store that calculated indexes append values to and read back by index.
 */
package com.norretor.market.index.data.calculated

trait Buffer {
  def size: Int
  def addDouble(v: Double): Unit
  def double(i: Int): Double
}
