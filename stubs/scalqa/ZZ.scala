// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa

/** Shared empty values */
object ZZ:
  type Opt[+A] = `val`.Opt[A]
  val None: \/.type                = \/
  val voidPack: Pack[Nothing]      = Pack.void
  val emptyLongArray: Array[Long]  = new Array[Long](0)
  /** A void value: BoolNone || e is e, any other x || e is x */
  object BoolNone:
    extension [A](x: A | BoolNone.type) def ||[B >: A](e: B): B = if x == BoolNone then e else x.asInstanceOf[B]

/** Shared types */
object Z:
  /** A model of time, as trading tapes keep it */
  trait Model
