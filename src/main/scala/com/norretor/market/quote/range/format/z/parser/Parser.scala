/*
 * Splits input text into lines and sends each one, by its first character, to the duration, date
 * or bar-line parsers mixed into `Parser`. These write into the shared `Buffer`.
 */
package com.norretor.market
package quote.range.format.z.parser

import java.io.InputStream
import scalqa.*
import Gen.{*, given}

import com.norretor.market.quote.bar.buffer.Buffer

class Parser(val out: Buffer)
  extends
    _bar,
    _duration,
    _date,
    _time,
    _line:

  val DOT = 46.toByte
  val ZERO = 48.toByte
  val NINE = 57.toByte

object Parser:

  def apply(b: Buffer, in: InputStream): Unit =
    val p = new Parser(b)

    in.asText.seperate(c => c == '\n' || c == '\r').drop(cs => cs.length < 2).foreachIndexed: (i, cs) =>          // 'drop' skips lines shorter than two characters
      // Lines starting with 'N' are skipped.
      cs.charAt(0) match
        case 'N' => // NYSE:DUK^Duke Energy Corp.^NYSE, INC.
        case '^' => p.parseDuration(cs)
        case '@' => p.parseDate(cs)
        case _   => p.parseLine(cs)
