// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.j.io

/** A target of bytes */
type Output = java.io.OutputStream

object Output:
  /** A text writer over the output */
  def asText(o: java.io.OutputStream): output.Text = output.Text(o)
