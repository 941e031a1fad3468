/*
 * Reads and writes a Range over streams, with parsing handed to the z Parser and writing to the z
 * Writer.
 */
package com.norretor.market.quote.range.format

import com.norretor.market.util.{Format => F}
import java.io.{InputStream, OutputStream}
import com.norretor.market.quote.bar.buffer.Buffer
import com.norretor.market.quote.range.Range
import com.norretor.market.quote.range.format.z.parser.Parser
import com.norretor.market.quote.range.format.z.writer.Writer

object Format extends F[Range]{
  
  /**
   * The Parser fills a Buffer built with 10000 from inside its constructor body, and discharge
   * then turns the filled buffer into the returned Range.
   */
  override def read(in:InputStream):Range = new Buffer(10000){ Format.fill(this, in) }.discharge()
  def fill(b:Buffer, in:InputStream):Unit =Parser(b, in)
  def write(r:Range)(out:OutputStream):Unit =Writer(r)(out)
  
}
