// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.lang.anyref.g

/** A growable indexed collection of references */
class Buffer[A] extends scalqa.`val`.Buffer[A]

object Buffer:
  def apply[A](): Buffer[A] = new Buffer[A]
