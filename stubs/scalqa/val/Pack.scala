// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.`val`

import scala.language.implicitConversions
import scalqa.\/

/** An immutable indexed collection */
final class Pack[+A] private (private val items: Vector[A]) extends Idx[A]:
  def size: Int                    = items.size
  def apply(i: Int): A             = items(i)
  def head: A                      = items.head
  infix def join[B >: A](b: B): Pack[B] = new Pack(items :+ b)
  def &+[B >: A](b: B): Pack[B]    = join(b)
  def compact: Pack[A]             = this
  override def toString            = items.mkString("Pack(", ", ", ")")

object Pack:
  def apply[A]: Pack[A]                          = void
  def apply[A](a: A, more: A*): Pack[A]          = new Pack(a +: more.toVector)
  def void[A]: Pack[A]                           = voidPack
  def Void[A]: Pack[A]                           = voidPack
  def fromIterable[A](i: Iterable[A]): Pack[A]   = new Pack(i.toVector)
  private val voidPack                           = new Pack[Nothing](Vector.empty)

  given [A]: Conversion[\/.type, Pack[A]] = _ => voidPack
