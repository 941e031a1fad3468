/*
 * Wraps a byte stream as text output and writes a ^-prefixed duration line only when the duration
 * differs from the last one written. It prints single bars through a reused Bar with their own
 * precision and a zero base.
 */
package com.norretor.market.quote.range.format.z.writer

import com.norretor.market.*

import scalqa.j.io.*
import com.norretor.market.quote.range.format.z.*

class TextOutput(o: jIO.OutputStream):
  import com.norretor.market.base.{Duration}
  import com.norretor.market.quote.{Bar as QBar}
  val out      = Output.asText(o)
  var duration: Duration = Duration.Void 
  val span     = Bar()
 
  def checkWriteDuration(d: Duration): out.type = 
    if duration != d then
      duration = d
      out.write('^'.toString).write(d.id).write('\n'.toString)
    out

  def writeNumbers(s: QBar): out.type = 
    span += s
    writer.writeNumbers(out, span.precision, 0, span)
