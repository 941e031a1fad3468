// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.`val`.idx

import scalqa.`val`.{Idx, Pack}
import scalqa.gen.event.Control
import observable.Event

/** An Idx whose changes are fired as packs of events */
trait Observable[+A] extends Idx[A]:
  def onChange[U](f: Pack[Event[A]] => U): Control

  def onAdd[U](f: A => U): Control    = onChange(_.stream.foreach { case e: observable.event.Add[A @unchecked] => e.items.stream.foreach(f); case _ => () })
  def onRemove[U](f: A => U): Control = onChange(_.stream.foreach { case e: observable.event.Remove[A @unchecked] => e.items.stream.foreach(f); case _ => () })
