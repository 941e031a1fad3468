// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.gen.time

import scala.language.implicitConversions

/** A length of time in nanoseconds */
opaque type Length <: Long = Long

object Length:
  def apply(nanos: Long): Length = nanos
  given Conversion[Long, Length] = apply(_)
  given Conversion[Int, Length]  = i => apply(i.toLong)
  val ordering: Ordering[Long]   = Ordering.Long

  def seconds(l: Long): Long     = l / 1000000000L
  /** Short text: the largest units that matter, as in "1 min 5 sec" or "250 ms" */
  def tagBrief(l: Long): String =
    val a = math.abs(l); val sign = if l < 0 then "-" else ""
    val parts = List("day" -> 86400000000000L, "h" -> 3600000000000L, "min" -> 60000000000L, "sec" -> 1000000000L, "ms" -> 1000000L, "mcs" -> 1000L, "ns" -> 1L)
    if a == 0 then "0 sec"
    else
      val big = parts.filter(_._2 <= a)
      big.take(2).zipWithIndex.flatMap { case ((n, u), i) => val v = if i == 0 then a / u else (a % big.head._2) / u; if v > 0 then Some(s"$v $n") else None }.mkString(sign, " ", "")

  extension (l: Length)
    def millisTotal: Long         = l / 1000000L
    def isVoid: Boolean           = l == 0L
    def tag: String               = tagBrief(l)
    def roundTo(u: Length): Length = if u == 0 then l else (l / u) * u
    def ns: Length                = l
    def secs: Long                = l / 1000000000L
