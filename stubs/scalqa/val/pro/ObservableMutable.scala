// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.`val`.pro

import scalqa.gen.event.Control

/** An observable property that can be set; listeners hear each change of value */
trait ObservableMutable[A] extends Observable[A]:
  def update(v: A): Unit

object ObservableMutable:
  def apply[A](v: A): ObservableMutable[A] = new X.Basic[A](v)
  def named[A](name: String, v: A): ObservableMutable[A] & scalqa.gen.able.Name =
    { val n = name; new X.Basic[A](v) with scalqa.gen.able.Name { def name = n } }

  object X:
    /** Holds the value, with no value until the first update; update fires the listeners when it changes */
    trait Base[A] extends ObservableMutable[A]:
      @volatile private var value: A = null.asInstanceOf[A]
      def apply(): A = value
      def update(v: A): Unit = { val old = value; value = v; if v != old then fire(v, old) }

    /** A Base holding the initial value */
    class Basic[A](initial: A) extends Base[A]:
      super.update(initial)
