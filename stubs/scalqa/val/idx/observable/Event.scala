// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.`val`.idx.observable

import scalqa.`val`.{Idx, Pack}
import scalqa.lang.int.g.{Range => IntRange}

/** A change of an observable Idx: the index range it covers and the items */
sealed trait Event[+A]:
  def range: IntRange
  def items: Idx[A]

object event:
  final case class Add[+A](range: IntRange, items: Idx[A]) extends Event[A]
  object Add:
    def apply[A](i: Int, v: A): Add[A] = new Add(new IntRange(i, 1), Pack(v))

  final case class Update[+A](range: IntRange, items: Idx[A], oldItems: Idx[A]) extends Event[A]
  object Update:
    def refresh[A](i: Int, v: A): Update[A] = new Update(new IntRange(i, 1), Pack(v), Pack(v))

  final case class Remove[+A](range: IntRange, items: Idx[A]) extends Event[A]
  object Remove:
    def apply[A](i: Int, v: A): Remove[A] = new Remove(new IntRange(i, 1), Pack(v))
