// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.`val`

/** A range of ordered values, start to end, with end included or not */
trait Range[A]:
  def start: A
  def end: A
  def endIsIn: Boolean
  def ordering: Ordering[A]

  def contains(v: A): Boolean =
    val o = ordering; o.gteq(v, start) && (if endIsIn then o.lteq(v, end) else o.lt(v, end))
  def contains(r: Range[A]): Boolean =
    val o = ordering; o.gteq(r.start, start) && (if endIsIn || !r.endIsIn then o.lteq(r.end, end) else o.lt(r.end, end))
  def join(r: Range[A]): Range[A] =
    val o = ordering
    val s = if o.lt(r.start, start) then r.start else start
    val (e, in) = if o.gt(r.end, end) then (r.end, r.endIsIn) else if o.equiv(r.end, end) then (end, endIsIn || r.endIsIn) else (end, endIsIn)
    Range(s, e, in)(using o)
  override def toString = s"$start <> $end" + (if endIsIn then "" else ")")

object Range:
  def apply[A](s: A, e: A, in: Boolean = true)(using o: Ordering[A]): Range[A] = new Range[A] {
    def start = s; def end = e; def endIsIn = in; def ordering = o }
