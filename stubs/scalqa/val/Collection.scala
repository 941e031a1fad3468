// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.`val`

/** A collection of elements */
trait Collection[+A]:
  def size: Int
  def stream: Stream[A]
