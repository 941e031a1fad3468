/*
 * Turns the rest of a quote line into one bar: prices start from the number already read, optional
 * comma fields are read into open, high and close, then volume is read and the bar goes to out
 * with the current day, time and duration.
 */
package com.norretor.market.quote.range.format.z.parser
import com.norretor.market.quote.range.format.z._
import com.norretor.market.Time

private[parser] trait _bar { this: Parser =>

  private val open            = new Num
  private val high            = new Num
  private val low             = new Num
  private val close           = new Num
  private val volume          = new Num

  /**
   * Low is never read, so it always stays n; without a leading comma all four prices equal n.
   */
  protected def parseBar(cs: CharSequence, n: Num, start: Int): Unit = { open := n; high := n; low := n; close := n
    var i   = start
    var j   = start
    var ch  = cs.charAt(i)
    var isLots = ch == VolLots || ch == ':'
    if (ch == ',') {
      j   = i + 1; i = j
      val s = cs.length; ch = cs.charAt(i); while (i < s && ch != ',') { i += 1; ch = cs.charAt(i) }

      open.readAdd(cs, j, i)
      j = i + 1; i = j; ch = cs.charAt(i)
      while (i < s && ch != ',') { i += 1; ch = cs.charAt(i) }

      high.readAdd(cs, j, i)
      j = i + 1; i = j; ch = cs.charAt(i)
      while (i < s && (ch match { case ':' | ';' | '!' | ',' | '|' => false; case _ => true })) { i += 1; ch = cs.charAt(i) }

      close.readAdd(cs, j, i)
      // An extra comma field after close is skipped unread.
      if (ch == ',') { i = i + 1; ch = cs.charAt(i)
        while (i < s && (ch match { case ':' | ';' | '!' | ',' | '|' => false; case _ => true })) { i += 1; ch = cs.charAt(i) }
      }
      isLots = ch == VolLots || ch == ':'
    }

    j = i + 1; i = j
    val s = cs.length; ch = cs.charAt(i); while (i < s && (ch == DOT || (ch >= ZERO && ch <= NINE))) { i += 1; if (i < s) ch = cs.charAt(i) }
    volume.read(cs, j, i); if (isLots) volume.value = volume.value * 100   // Volume given in lots

    out.add(Time(day, dayTime), duration, open.price, high.price, low.price, close.price, volume.qnty)
    // parseTime compares later lines against this to keep time from going backwards.
    lastTime = dayTime
  }
}
