// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.gen.event.observable

import scalqa.gen.event.Control

object X:
  /** A source of "something changed" events */
  trait Basis:
    private var listeners: List[(Control, () => Any)] = Nil

    def onAnyChange[U](f: => U): Control = { val c = Control(); synchronized { listeners = listeners :+ ((c, () => f)) }; c }

    /** Calls every listener; returns how many ran */
    def fireAnyChange: Int =
      val l = synchronized { listeners }
      var n = 0
      l.foreach((c, f) => if c.tryRun() then { f(); n += 1 } else synchronized { listeners = listeners.filterNot(_._1 eq c) })
      n
