/*
 * Holds a decimal number as a whole-digit `value` plus a `precision` that counts digits after the
 * point, filled by scanning characters. The double, price and quantity views all divide `value` by
 * `tenInPower(precision)`.
 */
package com.norretor.market.quote.range.format.z.parser

import scalqa.*
import scalqa.Gen.given
import scalqa.gen.able
import com.norretor.market.*
import com.norretor.market.quote.range.format.z.PriceMultiplier

class Num extends able.Tag, able.Doc:
  var value: Long       = 0
  private var precision = 0

  import Util.Number.tenInPower

  def double: Double = (0.0 + value) / tenInPower(precision)
  def price: Price = double.toPrice
  def qnty: Qnty = double

  def clear: Unit =
    value     = 0
    precision = 0

  /**
   * Adds the values and keeps the other number's precision, so both should have the same
   * precision.
   */
  def +=(n: Num): Unit =
    precision = n.precision
    value     = n.value + this.value

  def :=(n: Num): Unit =
    precision = n.precision
    value = n.value

  def readAdd(cs: CharSequence, from: Int, end: Int): Unit = read(cs, from, end, true)

  def doc: Doc = Doc("Num") += ("value", value) += ("precision", precision)

  /**
   * For "12.345", `v` becomes 12345 and `prcsn` becomes 3.
   */
  def read(cs: CharSequence, from: Int, end: Int, add: Boolean = false): Unit =
    var v     = 0L
    var prcsn = 0
    var p     = 0  // becomes 1 after the decimal point, so each following digit adds to precision
    var cnt   = 0
    var i     = from

    // Stops after 18 digits so `v` cannot overflow a Long, and after 8 decimal places.
    while i < end && p < PriceMultiplier && cnt < 18 && prcsn < 8 do
      cs.charAt(i) match
        case '.' => p = 1

        case '0' | '1' | '2' | '3' | '4' | '5' | '6' | '7' | '8' | '9' =>
          cnt    +=  1
          prcsn  += p
          v       = v * 10 + (cs.charAt(i) - 48)

        // Any other character stops the scan.
        case _   => i = end

      i += 1

    // Add mode only adds the digits and keeps the current precision.
    if add then
      value = value + v
    else
      value     = v
      precision = prcsn
