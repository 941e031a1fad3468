// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.`val`.stream.custom

import scalqa.\/
import scalqa.`val`.{Opt, Stream}
import scalqa.gen.time.Length

/** Listeners on the progress of a stream: its first element, every period, and its end */
class Event extends event.Monitor:
  private var before: List[Any => Any]            = Nil
  private var after: List[(Int, Length) => Any]   = Nil
  private var every: List[(Length, (Int, Length) => Any)] = Nil

  def onBeforeFirst[U](f: Any => U): Unit                      = before = before :+ f
  def onAfterLast[U](f: (Int, Length) => U): Unit              = after = after :+ f
  def onEvery[U](period: Length, f: (Int, Length) => U): Unit  = every = every :+ ((period, f))

  /** The stream with these listeners called as it is read */
  def attach[A](s: Stream[A]): Stream[A] = new Stream[A] {
    var n = 0; var start = 0L; var last = Map.empty[Int, Long]; var done = false
    def read_Opt: Opt[A] =
      val o = s.read_Opt
      val now = System.nanoTime
      if o.nonEmpty then
        if n == 0 then { start = now; before.foreach(_(o.get)) }
        n += 1
        every.zipWithIndex.foreach { case ((p, f), i) =>
          val l = last.getOrElse(i, start)
          if now - l >= (p: Long) then { last = last.updated(i, now); f(n, Length(now - start)) } }
      else if !done then { done = true; after.foreach(_(n, Length(if n == 0 then 0L else now - start))) }
      o
  }
