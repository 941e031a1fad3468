// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.`val`

import scala.reflect.ClassTag
import scala.annotation.unchecked.{uncheckedVariance => uV}
import scalqa.\/
import scalqa.gen.time.Length

/** A lazy source of elements, read one at a time */
abstract class Stream[+A]:
  self =>

  /** The next element, or void when the stream is over */
  def read_Opt: Opt[A]

  final def read_? : Opt[A] = read_Opt

  // ----------------------------------------------------------------------------------------------------------
  def map[B](f: A => B): Stream[B]                 = new Stream[B] { def read_Opt = self.read_Opt.map(f) }
  def mapOpt[B](f: A => Opt[B]): Stream[B]         = new Stream[B] {
    def read_Opt: Opt[B] = { var o = self.read_Opt; while o.nonEmpty do { val b = f(o.get); if b.nonEmpty then return b; o = self.read_Opt }; \/ } }
  def flatMap[B](f: A => Stream[B]): Stream[B]     = new Stream[B] {
    var cur: Stream[B] = Stream.void
    def read_Opt: Opt[B] = { var o = cur.read_Opt; while o.isEmpty do { val n = self.read_Opt; if n.isEmpty then return \/; cur = f(n.get); o = cur.read_Opt }; o } }
  /** Keeps the elements the predicate accepts */
  def take(p: A => Boolean): Stream[A]             = new Stream[A] {
    def read_Opt: Opt[A] = { var o = self.read_Opt; while o.nonEmpty && !p(o.get) do o = self.read_Opt; o } }
  /** Drops the elements the predicate accepts */
  def drop(p: A => Boolean): Stream[A]             = take(a => !p(a))
  def filter(p: A => Boolean): Stream[A]           = take(p)
  def dropFirst(n: Int): Stream[A]                 = new Stream[A] {
    var left = n
    def read_Opt: Opt[A] = { while left > 0 do { left -= 1; if self.read_Opt.isEmpty then left = 0 }; self.read_Opt } }
  def dropVoid: Stream[A]                          = take(a => a != null && a != \/ && !a.isInstanceOf[scalqa.gen.Void])
  def peek[U](f: A => U): Stream[A]                = map(a => { f(a); a })
  def zipIndex: Stream[(Int, A)]                   = new Stream[(Int, A)] {
    var i = -1
    def read_Opt = self.read_Opt.map(a => { i += 1; (i, a) }) }
  def groupEvery(n: Int): Stream[Stream[A]]        = new Stream[Stream[A]] {
    def read_Opt: Opt[Stream[A]] = { val b = scala.collection.mutable.ArrayBuffer[A](); var o = self.read_Opt
      while o.nonEmpty do { b += o.get; if b.size >= n then return Stream.fromIterable(b.toList); o = self.read_Opt }
      if b.isEmpty then \/ else Stream.fromIterable(b.toList) } }
  def +[B >: A](b: B): Stream[B]                   = new Stream[B] {
    var done = false
    def read_Opt: Opt[B] = { val o = self.read_Opt; if o.nonEmpty || done then o else { done = true; b } } }
  def ++[B >: A](b: B): Stream[B]                  = this + b
  def sort(using o: Ordering[A @uV]): Stream[A]    = Stream.fromIterable(toList.sorted(o))
  def stream: Stream[A]                            = this
  /**
   * parallel, parallelIf and parallelIfOver all return this same stream, read in order on the
   * calling thread, whereas in scalqa parallel gives a Flow whose elements can be processed on
   * several threads.
   */
  def parallel: Stream[A]                          = this
  infix def parallelIf(b: Boolean): Stream[A]      = this
  def parallelIfOver(n: Int): Stream[A]            = this
  def enableSize: Stream[A] & scalqa.gen.able.Size = { val l = toList; new Stream[A] with scalqa.gen.able.Size {
    var rest = l
    def size = l.size
    def read_Opt: Opt[A] = rest match { case h :: t => rest = t; h; case _ => \/ } } }
  def peekEvents(f: scalqa.`val`.stream.custom.Event => Any): Stream[A] = { val e = new scalqa.`val`.stream.custom.Event; f(e); e.attach(this) }
  def peekMonitor(m: scalqa.`val`.stream.custom.event.Monitor): Stream[A] = if m == null || m.isInstanceOf[scalqa.`val`.stream.custom.event.Monitor.Void.type] then this else m.asInstanceOf[scalqa.`val`.stream.custom.Event].attach(this)

  // ----------------------------------------------------------------------------------------------------------
  def foreach[U](f: A => U): Unit                  = { var o = read_Opt; while o.nonEmpty do { f(o.get); o = read_Opt } }
  def foreachIndexed[U](f: (Int, A) => U): Unit    = { var i = 0; foreach(a => { f(i, a); i += 1 }) }
  def drain: Unit                                  = foreach(_ => ())
  def count: Int                                   = { var i = 0; foreach(_ => i += 1); i }
  def count(p: A => Boolean): Int                  = take(p).count
  def sum(using n: Numeric[A @uV]): A              = { var s = n.zero; foreach(a => s = n.plus(s, a)); s }
  def foldAs[B](z: B)(f: (B, A) => B): B           = { var v = z; foreach(a => v = f(v, a)); v }
  def find_Opt(p: A => Boolean): Opt[A]            = take(p).read_Opt
  def min_?(using o: Ordering[A @uV]): Opt[A]      = foldAs[Opt[A]](\/)((m, a) => if m.isEmpty || o.lt(a, m.get) then a else m)
  def max_?(using o: Ordering[A @uV]): Opt[A]      = foldAs[Opt[A]](\/)((m, a) => if m.isEmpty || o.gt(a, m.get) then a else m)
  def pack: Pack[A]                                = Pack.fromIterable(toList)
  def toList: List[A]                              = { val b = List.newBuilder[A]; foreach(b += _); b.result() }
  def toArray[B >: A: ClassTag]: Array[B]          = toList.toArray[B]
  def toLookup[K, B >: A](f: B => K): Lookup[K, B] = Lookup.Stable.fromIterable(toList.map(a => (f(a), a)))
  def toText: String                               = toList.mkString("\n")
  override def toString                            = toList.mkString("Stream(", ", ", ")")

object Stream:
  def apply[A](a: A*): Stream[A]                   = fromIterable(a)
  def of[A](a: A*): Stream[A]                      = fromIterable(a)
  val void: Stream[Nothing]                        = new Stream[Nothing] { def read_Opt = \/ }
  def pack[A](s: Stream[A]): Pack[A]               = s.pack
  def print(s: Stream[Any]): Unit                  = s.foreach(println)
  def foreachIndexed[A, U](s: Stream[A])(f: (Int, A) => U): Unit = s.foreachIndexed(f)
  def parallelIfOver[A](s: Stream[A], n: Int): Stream[A] = s.parallelIfOver(n)
  def fromIterable[A](i: Iterable[A]): Stream[A]   = fromIterator(i.iterator)
  def fromIterator[A](it: Iterator[A]): Stream[A]  = new Stream[A] { def read_Opt = if it.hasNext then it.next() else \/ }
