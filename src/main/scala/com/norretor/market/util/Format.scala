package com.norretor.market.util
import com.norretor.market.J
import scalqa.j.io.{Input, Output}
import scalqa.j.io.input.Text
import scalqa.j.io.output.Buffer

trait Format[A]:
  def read(input: Input): A
  def write(v: A)(output: Output): Unit

  /**
   * parse and apply agree only when read undoes write.
   */
  final def parse(v: String): A = read(J.Input(v))

  /**
   * The text returned comes from the first buffer.
   */
  final def apply(v: A): String =
    val v1 = Buffer(1000)
    write(v)(v1)
    v1.flush()
    val v2 = Text.read(Input(v1.toByteArray).asText)
    val v3 = Buffer(1000)
    write(v)(v3)
    v3.flush()
    Input(v3.toByteArray).asText.close()
    v2
