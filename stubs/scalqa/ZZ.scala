// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa

/** Shared empty values */
object ZZ:
  type Opt[+A] = `val`.Opt[A]
  val None: \/.type                = \/
  val voidPack: Pack[Nothing]      = Pack.void
  val emptyLongArray: Array[Long]  = new Array[Long](0)
  /** A void event: b || e is e */
  object BoolNone:
    def ||[A](a: A): A = a

/** Shared types */
object Z:
  /** A model of time, as trading tapes keep it */
  trait Model
