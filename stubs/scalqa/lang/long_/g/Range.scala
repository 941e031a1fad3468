// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.lang.long_.g

/** A range of Longs from start to end, with end included or not */
class Range(val start: Long, val end: Long, val endIsIn: Boolean) extends scalqa.`val`.Range[Long]:
  def ordering = Ordering.Long
  override def join(r: scalqa.`val`.Range[Long]): Range =
    val j = super.join(r); new Range(j.start, j.end, j.endIsIn)
  override def equals(o: Any) = o match { case r: Range => r.start == start && r.end == end && r.endIsIn == endIsIn; case _ => false }
  override def hashCode = (start * 31 + end).toInt
