// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.lang.string.opaque

/** Base of the companion of an opaque type over String; the empty text is void */
abstract class Data[A](val name: String):
  def void: A = "".asInstanceOf[A]

  object givenVoidTag:
    def isVoid(v: A): Boolean = v == null || v.toString.isEmpty

  extension (x: A)
    def isVoid: Boolean  = givenVoidTag.isVoid(x)
