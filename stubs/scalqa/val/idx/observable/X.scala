// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.`val`.idx.observable

import scalqa.`val`.{Pack}
import scalqa.gen.event.Control

object X:
  /** Keeps the change listeners and fires event packs to them */
  trait EventsInterface[A] extends scalqa.`val`.idx.Observable[A]:
    private var listeners: List[(Control, Pack[Event[A]] => Any)] = Nil

    def onChange[U](f: Pack[Event[A]] => U): Control =
      val c = Control(); synchronized { listeners = listeners :+ ((c, f)) }; c

    def fireChange(p: Pack[Event[A]]): Unit =
      val l = synchronized { listeners }
      l.foreach((c, f) => if c.tryRun() then f(p) else synchronized { listeners = listeners.filterNot(_._1 eq c) })

  trait Base[A] extends EventsInterface[A]
