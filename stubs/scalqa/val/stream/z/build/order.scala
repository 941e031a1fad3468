// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.`val`.stream.z.build

/** Orderings for sorting streams */
object order:
  given comparableOrdering[A <: Comparable[? >: A]]: Ordering[A] = (x, y) => x.compareTo(y)
