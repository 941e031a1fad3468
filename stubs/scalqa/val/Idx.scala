// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.`val`

import scalqa.\/
import scalqa.lang.int.g.{Range => IntRange}

/** An indexed sequence: size and apply(i) */
trait Idx[+A]:
  self =>
  def size: Int
  def apply(i: Int): A

  def isEmpty: Boolean  = size == 0
  def nonEmpty: Boolean = size > 0
  def stream: Stream[A] = new Stream[A] { var i = 0; def read_Opt = if i < self.size then { i += 1; self(i - 1) } else \/ }
  def map_View[B](f: A => B): Idx[B] = new Idx[B] { def size = self.size; def apply(i: Int) = f(self(i)) }
  def range_View(r: IntRange): Idx[A] = new Idx[A] { def size = r.size; def apply(i: Int) = self(r.start + i) }
  /** Binary search in an ordered Idx: the range of positions holding v, or the empty range where v would go */
  def orderedSearch[B >: A](v: B)(using o: Ordering[B]): IntRange =
    var lo = 0; var hi = size
    while lo < hi do { val m = (lo + hi) >>> 1; if o.lt(apply(m), v) then lo = m + 1 else hi = m }
    var end = lo
    while end < size && o.equiv(apply(end), v) do end += 1
    new IntRange(lo, end - lo)

object Idx:
  type Event[A] = idx.observable.Event[A]
  type ObservableMutable[A] = idx.ObservableMutable[A]
  val ObservableMutable = idx.ObservableMutable
  type O[A] = idx.Observable[A]
  object O:
    type Event[A] = idx.observable.Event[A]
