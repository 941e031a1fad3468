// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.lang.int.g

import scalqa.\/
import scalqa.`val`.{Opt, Stream}

/** A range of Ints from start, size long */
class Range(val start: Int, val size: Int) extends scalqa.`val`.Range[Int]:
  def this(start: Int, end: Int, endIsIn: Boolean) = this(start, if endIsIn then end - start + 1 else end - start)

  def endX: Int             = start + size
  def end: Int              = endX - 1
  def endIsIn: Boolean      = true
  def ordering              = Ordering.Int
  def isEmpty: Boolean      = size <= 0
  override def contains(i: Int): Boolean = i >= start && i < endX
  def stream: Stream[Int]   = new Stream[Int] { var i = start; def read_Opt = if i < endX then { i += 1; i - 1 } else \/ }
  def foreach[U](f: Int => U): Unit = { var i = start; while i < endX do { f(i); i += 1 } }
  def foldAs[B](z: B)(f: (B, Int) => B): B = { var v = z; foreach(i => v = f(v, i)); v }
  /** This range, or void when empty */
  def ?? : Opt[Range] = if isEmpty then \/ else this
  override def equals(o: Any) = o match { case r: Range => r.start == start && r.size == size; case _ => false }
  override def hashCode = start * 31 + size
  override def toString = s"$start <>> $endX"
