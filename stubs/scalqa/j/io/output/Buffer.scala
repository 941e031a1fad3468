// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.j.io.output

/** An output into a growing byte array */
class Buffer(capacity: Int) extends java.io.ByteArrayOutputStream(capacity)
