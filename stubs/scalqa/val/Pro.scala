// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.`val`

/** A property: a value read with apply() */
trait Pro[+A]:
  def apply(): A

object Pro:
  /** A constant property */
  def apply[A](v: A): Pro[A] = new Pro[A] { def apply() = v }

  type O[A]                 = pro.Observable[A];        val O                 = pro.Observable
  type OM[A]                = pro.ObservableMutable[A]; val OM                = pro.ObservableMutable
  type ObservableMutable[A] = pro.ObservableMutable[A]; val ObservableMutable = pro.ObservableMutable
