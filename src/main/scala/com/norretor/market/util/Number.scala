/*
 * Display and parsing helpers: a per-type trait that formats values as Doubles, plus cached powers
 * of ten and a digit-run parser.
 */
package com.norretor.market.util
import java.text.DecimalFormat
import scalqa.lang.int.g.Range
import com.norretor.market.<>

trait Number[A]:
  /** The value as a Number, for indexes */
  def index(x: A): java.lang.Number = x.asInstanceOf[java.lang.Number]
  /** Short text with thousands as K */
  def toKString(x: A): String = toBrief(x.asInstanceOf[Double])
  /**
   * Below 100 two decimals (5 gives "5.00"), below 10000 whole numbers, else thousands: 25000
   * gives "25 k".
   */
  def toBrief(x: Double): String =
    if x == 0 then "0"
    else if x < 100 then Number.Format100.format(x)
    else if x < 10000 then Number.Format10000.format(x)
    else Number.FormatDflt.format(x / 1000) + " k"

object Number:
  // powers of ten from 10^0 to 10^18
  private val tenPowers = { val a = new Array[Long](19); (0 <> 18).stream.foldAs(1L)((v, i) => { a(i) = v; v * 10 }); a }

  /**
   * Indexes 0 to 18 only.
   */
  def tenInPower(i: Int): Long = tenPowers(i)

  private val Format100 = DecimalFormat("#,##0.00")
  private val Format1000 = DecimalFormat("#,##0")
  private val Format10000 = DecimalFormat("#,##0")
  private val FormatDflt = DecimalFormat("#,##0")

  /**
   * Reads digits from r.start up to the first non-digit or r.endX, with no sign: "12a3" gives 12.
   */
  def parseLong(cs: CharSequence, r: Range): Long =
    var l = 0L
    var i = r.start
    var c = ' '
    val end = r.endX
    while (
      if i >= end then false
      else
        c = cs.charAt(i)
        c >= '0' && c <= '9'
    ) {
      l = l * 10 + (c - '0'); i += 1
    }
    l
