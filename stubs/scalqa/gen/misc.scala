// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.gen

/** A percent value */
object Percent:
  def apply(v: Double): Double = v / 100

/** A function with its inverse */
trait ReversibleFunction[A, B]:
  def apply(a: A): B
  def reverse(b: B): A

object ReversibleFunction

/** The givens of the library, importable at once */
object Given:
  given doubleOrdering: Ordering[Double] = Ordering.Double.TotalOrdering
