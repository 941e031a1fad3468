// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.lang.long.custom.data

import scalqa.\/
import scalqa.`val`.{Opt, Stream}

/** Base of the companion of an opaque type over Long whose values are ordered */
abstract class Ordered[A](val name: String):
  def value(v: A): Long
  def void: A

  given ordering: Ordering[A] = (x, y) => java.lang.Long.compare(value(x), value(y))

  extension (x: A)
    def isVoid: Boolean          = value(x) == value(void)
    def nonVoid: Boolean         = !isVoid
    infix def or(d: => A): A     = if isVoid then d else x
    /** This value, or void as an Opt */
    def ?? : Opt[A]              = if isVoid then \/ else x
    /** The range from this value to y, y excluded */
    def <>>(y: A): Ordered.Range[A] = new Ordered.Range(x, y, ordering)

object Ordered:
  /** An end exclusive range that can be stepped through */
  class Range[A](val start: A, val end: A, o: Ordering[A]):
    def step_~(next: A => A): Stream[A] = new Stream[A] {
      var cur = start
      def read_Opt: Opt[A] = if o.lt(cur, end) then { val v = cur; cur = next(cur); v } else \/ }
