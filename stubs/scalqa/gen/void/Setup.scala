// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.gen.void

import scala.language.implicitConversions

/** Base of the companion of a type with a void instance */
abstract class Setup[A](voidInstance: => A):
  private lazy val v: A          = voidInstance
  def void: A                    = v
  def Void: A                    = v
  def requestVoid: A             = v
  def isVoid(a: A): Boolean      = a == null || (a.asInstanceOf[AnyRef] eq v.asInstanceOf[AnyRef]) || a.isInstanceOf[scalqa.gen.Void]

  extension (a: A)
    /** The value, or void as an Opt */
    def ?? : scalqa.`val`.Opt[A]          = if isVoid(a) then scalqa.\/ else a
    def nonEmpty_? : scalqa.`val`.Opt[A]  = ??

  implicit def implicitFromVoid(x: scalqa.\/.type): A               = v
