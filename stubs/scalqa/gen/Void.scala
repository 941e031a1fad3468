// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.gen

/** Marks the void instance of a type */
trait Void

object Void:
  type Setup[A] = void.Setup[A]
