// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.j.io

/** Short names of java.io classes, as this project uses them */
object jIO:
  type OutputStream = java.io.OutputStream
  /** The text writer Output.asText makes: it writes through a java.io.OutputStreamWriter and returns itself from write, so writes chain */
  type OutputStreamWriter = output.Text
