// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.gen.util

/** Base of enum companions: the cases as a Pack, in declaration order */
abstract class EnumCompanion[E]:
  lazy val pack: scalqa.`val`.Pack[E] =
    scalqa.`val`.Pack.fromIterable(getClass.getMethod("values").invoke(this).asInstanceOf[Array[E]].toSeq)

  extension (e: E)
    def isVoid: Boolean = e.isInstanceOf[scalqa.gen.Void] || e.asInstanceOf[Product].productPrefix == "Void"
