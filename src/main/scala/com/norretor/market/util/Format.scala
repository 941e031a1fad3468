/*
 * Text codec contract in which implementations supply stream read and write.
 */
package com.norretor.market.util
import com.norretor.market.J
import scalqa.j.io.{Input, Output}
import scalqa.j.io.input.Text
import scalqa.j.io.output.Buffer

trait Format[A]:
  def read(input: Input): A
  def write(v: A)(output: Output): Unit

  final def parse(v: String): A = read(J.Input(v))

  /**
   * Writes into a byte buffer and decodes the bytes back as text, which is the result.
   */
  final def apply(v: A): String =
    val buffer = Buffer(1000)
    write(v)(buffer)
    buffer.flush()
    val text = Text.read(Input(buffer.toByteArray).asText)
    val secondBuffer = Buffer(1000)
    write(v)(secondBuffer)
    secondBuffer.flush()
    Input(secondBuffer.toByteArray).asText.close()
    text
