// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.lang.anyref.g

object Range:
  object X:
    /** Base of a range class whose join and other changes make new instances of the same class */
    abstract class Base[A] extends scalqa.`val`.Range[A]:
      def makeNew(start: A, end: A, endIsIn: Boolean): scalqa.`val`.Range[A]
      override def join(r: scalqa.`val`.Range[A]): scalqa.`val`.Range[A] =
        val j = super.join(r); makeNew(j.start, j.end, j.endIsIn)
      def join(v: A): scalqa.`val`.Range[A] =
        val o = ordering
        if o.lt(v, start) then makeNew(v, end, endIsIn) else if o.gt(v, end) || (o.equiv(v, end) && !endIsIn) then makeNew(start, v, true) else this
