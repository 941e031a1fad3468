// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.`val`.lookup.stable.z

/** The empty stable lookup */
object Void extends scalqa.`val`.lookup.Stable[Any, Any](Vector.empty) with scalqa.gen.Void
