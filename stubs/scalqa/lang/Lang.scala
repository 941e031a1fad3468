// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.lang

/** The Double companion, with the specialised properties */
object Double:
  export scala.Double.{MaxValue, NaN}
  type Opaque = scala.Double
  object Pro:
    type ObservableMutable = scalqa.`val`.pro.ObservableMutable[scala.Double]
    def ObservableMutable(v: scala.Double): ObservableMutable = scalqa.`val`.pro.ObservableMutable(v)

object Boolean:
  object Pro:
    type ObservableMutable = scalqa.`val`.pro.ObservableMutable[scala.Boolean]
    def ObservableMutable(v: scala.Boolean): ObservableMutable = scalqa.`val`.pro.ObservableMutable(v)

object String:
  type Opaque = java.lang.String
