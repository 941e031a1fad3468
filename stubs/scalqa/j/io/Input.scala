// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.j.io

/** A source of bytes */
type Input = java.io.InputStream

object Input:
  def apply(bytes: Array[Byte]): Bytes = new Bytes(bytes)
  /** The text as UTF-8 bytes */
  def apply(text: String): Bytes       = new Bytes(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))

  /** An input over bytes in memory */
  final class Bytes(bytes: Array[Byte]) extends java.io.ByteArrayInputStream(bytes):
    /** Reads this input as UTF-8 text */
    def asText: input.Text = input.Text(this)
