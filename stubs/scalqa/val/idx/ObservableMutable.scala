// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.`val`.idx

import scalqa.`val`.Pack
import observable.event.{Add, Remove}

/** A mutable observable Idx */
trait ObservableMutable[A] extends Observable[A]:
  def add(a: A): Unit
  def remove(a: A): Unit
  def clear(): Unit

object ObservableMutable:
  object X:
    /** Keeps its items in a buffer and fires Add and Remove events */
    class Basic[A] extends ObservableMutable[A] with observable.X.EventsInterface[A]:
      private val items = scala.collection.mutable.ArrayBuffer[A]()
      def size: Int        = items.synchronized { items.size }
      def apply(i: Int): A = items.synchronized { items(i) }
      infix def add(a: A): Unit = { val i = items.synchronized { items += a; items.size - 1 }; fireChange(Pack(Add(i, a))) }
      def remove(a: A): Unit    = { val i = items.synchronized { val i = items.indexOf(a); if i >= 0 then items.remove(i); i }; if i >= 0 then fireChange(Pack(Remove(i, a))) }
      def clear(): Unit         = { val all = items.synchronized { val l = items.toList; items.clear(); l }; all.zipWithIndex.reverse.foreach((a, i) => fireChange(Pack(Remove(i, a)))) }
