// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.j.io.input

import scalqa.\/
import scalqa.`val`.{Opt, Stream}

/** UTF-8 text read from an input */
class Text(in: java.io.InputStream):
  private val reader = new java.io.BufferedReader(new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8))

  /** Reads up to max chars, fewer if the input ends first */
  def readString(max: Int): String =
    val b   = new java.lang.StringBuilder
    val buf = new Array[Char](8192)
    var n   = 0
    while b.length < max && { n = reader.read(buf, 0, scala.math.min(buf.length, max - b.length)); n >= 0 } do b.append(buf, 0, n)
    b.toString

  /** Lazily splits the text into the pieces between chars the predicate accepts; a last empty piece is left out */
  def seperate(isSeparator: Char => Boolean): Stream[CharSequence] = new Stream[CharSequence]:
    private var ended = false
    def read_Opt: Opt[CharSequence] =
      if ended then \/
      else
        val b = new java.lang.StringBuilder
        var c = reader.read()
        while c >= 0 && !isSeparator(c.toChar) do { b.append(c.toChar); c = reader.read() }
        if c < 0 then { ended = true; if b.length == 0 then \/ else b.toString } else b.toString

  def close(): Unit = reader.close()

object Text:
  /** All the text left in the input */
  def read(t: Text): String = t.readString(Int.MaxValue)
