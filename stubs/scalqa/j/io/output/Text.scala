// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.j.io.output

/** UTF-8 text written to an output; nothing reaches the output before flush */
class Text(o: java.io.OutputStream):
  private val writer = new java.io.BufferedWriter(new java.io.OutputStreamWriter(o, java.nio.charset.StandardCharsets.UTF_8))

  def write(s: String): this.type = { writer.write(s); this }
  def flush: Unit                 = writer.flush()
