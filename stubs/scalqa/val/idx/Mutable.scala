// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.`val`.idx

import scalqa.`val`.Idx

/** A mutable Idx */
trait Mutable[A] extends Idx[A]:
  def add(a: A): Unit
  def remove(a: A): Unit
