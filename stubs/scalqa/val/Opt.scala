// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.`val`

import scalqa.\/

/** An optional value: the value itself, or the void value \/ */
type Opt[+A] = A | \/.type

object Opt:
  def apply[A](v: A): Opt[A] = if v == null then \/ else v
  val None: Opt[Nothing]     = \/
