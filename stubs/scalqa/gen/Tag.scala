// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.gen

/** The text form of values of type A, for the tag extension */
object Tag:
  trait Def[A]:
    def tag(a: A): String

  given Def[Int]       = _.toString
  given Def[String]    = s => s
  given Def[Throwable] = t => t.getClass.getSimpleName + (if t.getMessage == null then "" else ": " + t.getMessage)
