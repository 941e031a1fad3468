// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.j.util.proxy

import scalqa.`val`.Pack
import scalqa.`val`.idx.observable.Event
import scalqa.gen.event.Control

/** An Idx forwarding to the real one */
trait Idx[A] extends scalqa.`val`.Idx[A] with scalqa.j.util.Proxy[scalqa.`val`.Idx[A]]:
  def size: Int        = real.size
  def apply(i: Int): A = real(i)

object Idx:
  /** An observable Idx forwarding to the real one */
  trait O[A] extends Idx[A] with scalqa.`val`.idx.Observable[A]:
    def real: scalqa.`val`.idx.Observable[A]
    def onChange[U](f: Pack[Event[A]] => U): Control = real.onChange(f)
