/*
 * Clock-seeded pseudo-random source; each int multiplies the seed by 16807 modulo Int.MaxValue.
 */
package com.norretor.market.util
import com.norretor.market.time.*

object Random:
  private var seed = Time.millisTotal(Time()) % Int.MaxValue.toLong

  // Lehmer (Park-Miller) step
  def int: Int =
    seed = ((seed * 16807) % Int.MaxValue)
    seed.toInt

  def intBelow(i: Int): Int = int % i

  def boolean: Boolean = intBelow(2) == 0
  def chance(chance: Double): Boolean = chance.toInt > intBelow(100)
