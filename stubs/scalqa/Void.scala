// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa

import scala.language.implicitConversions

/** The void value: the empty Opt, and convertible to the empty form of the types that accept it */
object \/ :
  override def toString = "\\/"

  /** The second half of `o or default` */
  final class Or[A](o: Opt[A]):
    def apply(default: => A): A = if o.asInstanceOf[AnyRef] eq \/ then default else o.asInstanceOf[A]

  given noneToVoid[A]: Conversion[None.type, Opt[A]]   = _ => \/
  given voidToFilter[A]: Conversion[\/.type, A => Boolean] = _ => _ => true

  extension [A](o: Opt[A])
    def isEmpty: Boolean                = o.asInstanceOf[AnyRef] eq \/
    def nonEmpty: Boolean               = !isEmpty
    def isDefined: Boolean              = !isEmpty
    /** The value, or the default when void */
    def ?? : \/.Or[A]                   = new \/.Or(o)
    def get: A                          = if isEmpty then throw new NoSuchElementException("\\/.get") else o.asInstanceOf[A]
    /** o or default: the value, or the default when void */
    def or: \/.Or[A]                      = new \/.Or(o)
    def map[B](f: A => B): Opt[B]       = if isEmpty then \/ else f(o.asInstanceOf[A])
    def flatMap[B](f: A => Opt[B]): Opt[B] = if isEmpty then \/ else f(o.asInstanceOf[A])
    def foreach[U](f: A => U): Unit     = if !isEmpty then f(o.asInstanceOf[A])
    def take(p: A => Boolean): Opt[A]   = if isEmpty || !p(o.asInstanceOf[A]) then \/ else o
    def drop(p: A => Boolean): Opt[A]   = if isEmpty || p(o.asInstanceOf[A]) then \/ else o
    def stream: Stream[A]               = if isEmpty then Stream.void else Stream(o.asInstanceOf[A])
