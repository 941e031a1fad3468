// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.j.vm

import scalqa.\/
import scalqa.`val`.{Opt, Stream}
import scalqa.gen.time.Length
import scalqa.lang.int.g.{Range => IntRange}

object Predef:
  /** Members available on ordinary values */
  object givenLib extends Lib

  /**
   * The members behind givenLib; the package objects that offer them extend this trait, so each
   * member stays one entity whichever package it is imported from.
   */
  trait Lib:
    extension (in: java.io.InputStream) def asText: scalqa.j.io.input.Text = scalqa.j.io.Extensions.asText(in)

    extension [A](x: A)(using d: scalqa.gen.Tag.Def[A]) def tag: String = d.tag(x)
    extension (x: Any)
      /** Prints the value */
      def tp: Unit = println(x)
    extension (x: AnyRef)
      /** Identity text of the object */
      def id: String = x.getClass.getSimpleName + "@" + Integer.toHexString(System.identityHashCode(x))

    extension (i: Int)
      def toAsString: String          = i.toString
      def long: Long                  = i.toLong
      def <>(end: Int): IntRange      = new IntRange(i, end, true)
      def <>>(end: Int): IntRange     = new IntRange(i, end, false)
      def <<<(size: Int): IntRange    = new IntRange(i, size)
      infix def |>[B](f: Int => B): B = f(i)
      def nano: Length                = Length(i.toLong)
      def millis: Length              = Length(i * 1000000L)
      def ms: Length                  = millis
      def sec: Length                 = Length(i * 1000000000L)
      def seconds: Length             = sec
      def Second: Length              = sec
      def Seconds: Length             = sec
      def min: Length                 = Length(i * 60000000000L)
      def min(o: Int): Int            = math.min(i, o)
      def mn: Length                  = min
      def minute: Length              = min
      def minutes: Length             = min
      def Minute: Length              = min
      def Minutes: Length             = min
      def h: Length                   = Length(i * 3600000000000L)
      def hour: Length                = h
      def day: Length                 = Length(i * 86400000000000L)
    extension (l: Long)
      def toAsString: String          = l.toString
    extension [A](l: A)(using LongDef[A])
      /** As a length in nanoseconds: the whole milliseconds */
      def millisTotal: Long           = l.asInstanceOf[Long] / 1000000L
      /** As an epoch millisecond time: the length since then */
      def age: Length                 = Length((System.currentTimeMillis - l.asInstanceOf[Long]) * 1000000L)
    extension [A](x: A)(using d: VoidDef[A])
      /** Zero is void */
      def isVoid: Boolean             = d.isVoid(x)
    extension (t: scalqa.gen.time.DayTime)
      infix def to(e: scalqa.gen.time.DayTime): scalqa.`val`.Range[scalqa.gen.time.DayTime] = scalqa.gen.time.DayTime.range(t, e)
    extension (d: Double)
      /** As a percent: the fraction */
      def pct: Double                 = d / 100
    extension (b: Boolean)
      /** b ?? x | y is x when b, else y */
      infix def ??[A](a: => A): Ternary[A] = new Ternary(b, () => a)
      infix def ?[A](a: => A): Ternary[A]  = new Ternary(b, () => a)
    extension (s: String)
      def padEndTo(n: Int, pad: String = " "): String = if s.length >= n then s else s + pad * ((n - s.length + pad.length - 1) / pad.length) take n
    extension [A](a: Array[A])
      def stream: Stream[A]                     = Stream.fromIterable(a.toSeq)
      def foldAs[B](z: B)(f: (B, A) => B): B    = a.foldLeft(z)(f)

    /** Lengths as values */
    final val Sec: Length = Length(1000000000L)
    final val Ms: Length  = Length(1000000L)

  /**
   * Marks plain Long as the type of the Long extensions; types over Long keep their own members,
   * as a Long type class does not serve them.
   */
  trait LongDef[A]
  object LongDef:
    given LongDef[Long] = new LongDef[Long] {}

  /** The void test of plain numbers: zero */
  trait VoidDef[A]:
    def isVoid(a: A): Boolean
  object VoidDef:
    given VoidDef[Long]   = _ == 0L
    given VoidDef[Double] = _ == 0.0

  /** The second half of a b ?? x | y choice */
  final class Ternary[A](b: Boolean, a: () => A):
    def |(other: => A): A = if b then a() else other
