// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.`val`.result

/** A failed result */
class Problem(val message: String)

object Problem:
  def apply(message: String): Problem = new Problem(message)
