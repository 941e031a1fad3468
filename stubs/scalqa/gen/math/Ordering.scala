// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.gen.math

object Ordering:
  /** Numbers ordered by their double value */
  val number: scala.math.Ordering[java.lang.Number] = (x, y) => java.lang.Double.compare(x.doubleValue, y.doubleValue)
