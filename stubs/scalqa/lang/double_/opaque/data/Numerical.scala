// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.lang.double_.opaque.data

import scala.language.implicitConversions
import scalqa.\/
import scalqa.`val`.Opt

/**
 * Base of the companion of an opaque type over Double: void and text, and what Double lacks; the
 * arithmetic and comparisons are Double's own.
 */
abstract class Numerical[A <: Double](val name: String):
  /** The void value test, 0 unless the companion says otherwise */
  def value_isVoid(v: A): Boolean = d(v) == 0.0
  def value_tag(v: A): String     = d(v).toString

  private inline def d(v: A): Double   = v.asInstanceOf[Double]
  private inline def a(v: Double): A   = v.asInstanceOf[A]

  /** Short text: two decimals below 100, thousands with a k */
  def toBrief(v: A): String = { val x = d(v); if math.abs(x) < 100 then f"$x%.2f" else if math.abs(x) < 10000 then f"$x%,.0f" else f"${x / 1000}%,.0f k" }
  def z_VoidDef: this.type  = this

  given Conversion[Double, A] = a(_)
  given Conversion[Int, A]    = v => a(v.toDouble)
  given numeric: Numeric[A] = new Numeric[A]:
    def plus(x: A, y: A)  = a(d(x) + d(y));  def minus(x: A, y: A) = a(d(x) - d(y)); def times(x: A, y: A) = a(d(x) * d(y))
    def negate(x: A)      = a(-d(x));        def fromInt(x: Int)   = a(x.toDouble);  def parseString(s: String) = s.toDoubleOption.map(a)
    def toInt(x: A)       = d(x).toInt;      def toLong(x: A)      = d(x).toLong;    def toFloat(x: A) = d(x).toFloat
    def toDouble(x: A)    = d(x);            def compare(x: A, y: A) = java.lang.Double.compare(d(x), d(y))

  extension (x: A)
    def value: Double                 = d(x)
    @annotation.targetName("isVoidValue") def isVoid: Boolean = value_isVoid(x)
    def tag: String                   = value_tag(x)
    infix def or(y: => A): A          = if value_isVoid(x) then y else x
    /** Rounded half up to n decimals */
    def decimal(n: Int): A            = a(BigDecimal(d(x)).setScale(n, BigDecimal.RoundingMode.HALF_UP).toDouble)
    /** f of this value, or void when this value is void */
    def letItBe[B](f: A => B): Opt[B] = if value_isVoid(x) then \/ else f(x)
