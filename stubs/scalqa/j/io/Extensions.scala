// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.j.io

/** Members added to java.io types */
object Extensions:
  extension (in: java.io.InputStream)
    /** Reads the input as UTF-8 text */
    def asText: input.Text = input.Text(in)
