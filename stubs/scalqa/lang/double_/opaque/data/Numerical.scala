// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.lang.double_.opaque.data

import scala.language.implicitConversions
import scalqa.\/
import scalqa.`val`.Opt

/** Base of the companion of an opaque type over Double: arithmetic, comparison, void and text */
abstract class Numerical[A](val name: String):
  /** The void value test, 0 unless the companion says otherwise */
  def value_isVoid(v: A): Boolean = d(v) == 0.0
  def value_tag(v: A): String     = d(v).toString

  private inline def d(v: A): Double   = v.asInstanceOf[Double]
  private inline def a(v: Double): A   = v.asInstanceOf[A]

  def isVoid(v: A): Boolean = value_isVoid(v)
  def z_VoidDef: this.type  = this

  given Conversion[Double, A] = a(_)
  given Conversion[Int, A]    = v => a(v.toDouble)
  given Conversion[Long, A]   = v => a(v.toDouble)
  given Conversion[A, Double] = d(_)
  given numeric: Numeric[A] = new Numeric[A]:
    def plus(x: A, y: A)  = a(d(x) + d(y));  def minus(x: A, y: A) = a(d(x) - d(y)); def times(x: A, y: A) = a(d(x) * d(y))
    def negate(x: A)      = a(-d(x));        def fromInt(x: Int)   = a(x.toDouble);  def parseString(s: String) = s.toDoubleOption.map(a)
    def toInt(x: A)       = d(x).toInt;      def toLong(x: A)      = d(x).toLong;    def toFloat(x: A) = d(x).toFloat
    def toDouble(x: A)    = d(x);            def compare(x: A, y: A) = java.lang.Double.compare(d(x), d(y))

  extension (x: A)
    def value: Double                 = d(x)
    @annotation.targetName("isVoidValue") def isVoid: Boolean = value_isVoid(x)
    def nonVoid: Boolean              = !value_isVoid(x)
    def tag: String                   = value_tag(x)
    def abs: A                        = a(math.abs(d(x)))
    infix def or(y: => A): A          = if value_isVoid(x) then y else x
    /** Rounded half up to n decimals */
    def decimal(n: Int): A            = a(BigDecimal(d(x)).setScale(n, BigDecimal.RoundingMode.HALF_UP).toDouble)
    /** f of this value, or void when this value is void */
    def letItBe[B](f: A => B): Opt[B] = if value_isVoid(x) then \/ else f(x)
    def +(y: A): A                    = a(d(x) + d(y))
    def -(y: A): A                    = a(d(x) - d(y))
    def *(y: Double): A               = a(d(x) * y)
    def /(y: Double): A               = a(d(x) / y)
    def unary_- : A                   = a(-d(x))
    def <(y: A): Boolean              = d(x) < d(y)
    def <=(y: A): Boolean             = d(x) <= d(y)
    def >(y: A): Boolean              = d(x) > d(y)
    def >=(y: A): Boolean             = d(x) >= d(y)
    def min(y: A): A                  = if d(y) < d(x) then y else x
    def max(y: A): A                  = if d(y) > d(x) then y else x
