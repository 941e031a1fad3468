// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.gen

/** Marks the void instance of a type */
trait Void

object Void:
  type Setup[A] = void.Setup[A]

  import scala.language.implicitConversions
  /** Void in place of an empty collection */
  given [A]: Conversion[Void.type, scalqa.`val`.Pack[A]] = _ => scalqa.`val`.Pack.void
