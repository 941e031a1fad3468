// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.`val`.pro

import scalqa.\/
import scalqa.`val`.{Opt, Pro, Stream}
import scalqa.gen.event.Control
import scalqa.gen.event.observable.X.Basis

/** A property whose changes can be listened to */
trait Observable[A] extends Pro[A]:
  self =>
  private var listeners: List[(Control, (A, A) => Any)] = Nil

  private var everListened = false

  protected def addListener(f: (A, A) => Any): Control =
    val c = Control(); synchronized { listeners = listeners :+ ((c, f)); everListened = true }; c

  def hasListeners: Boolean = synchronized { listeners.exists(!_._1.isCancelled) }
  def hadListeners: Boolean = everListened

  /** Calls the listeners with the new and the old value */
  protected def fire(v: A, old: A): Unit =
    val l = synchronized { listeners }
    l.foreach((c, f) => if c.tryRun() then f(v, old) else synchronized { listeners = listeners.filterNot(_._1 eq c) })

  def onChange[U](f: => U): Control                             = addListener((_, _) => f)
  def onChangeRun[U](f: => U): Control                          = onChange(f)
  def onValueChange[U](f: A => U): Control                      = addListener((v, _) => f(v))
  infix def onValueChangeWithOld[U](f: (A, A) => U): Control    = addListener((v, o) => f(v, o))

  def map[B](f: A => B): Observable[B] = Observable(f(self()), self)
  /** This property as an Opt, so it can be streamed */
  def ? : Opt[Observable[A]] = this

object Observable:
  /** A property computed by the expression, refreshed whenever a dependency fires */
  def apply[A](f: => A, dependencies: Any*): Observable[A] = new X.Computed[A](() => f, dependencies)
  def constant[A](v: A): Observable[A]                     = new X.Computed[A](() => v, Nil)
  def named[A](name: String, f: => A, dependencies: Any*): Observable[A] & scalqa.gen.able.Name =
    { val n = name; new X.Computed[A](() => f, dependencies) with scalqa.gen.able.Name { def name = n } }
  def namedRefreshable[A](name: String, f: => A): X.Computed[A] & scalqa.gen.able.Name =
    { val n = name; new X.Computed[A](() => f, Nil) with scalqa.gen.able.Name { def name = n } }
  def onChangeRun[A, U](p: Observable[A])(f: => U): Control    = p.onChangeRun(f)
  def onValueChange[A, U](p: Observable[A])(f: A => U): Control = p.onValueChange(f)

  object X:
    /** An observable holding an initial value, changed only by fireChange */
    class Basic[A](initial: A) extends Observable[A]:
      protected var value: A = initial
      def apply(): A = value
      def fireChange(): Unit = fire(value, value)

    /** An observable computed from an expression, re-evaluated on refresh or when a dependency changes */
    class Computed[A](f: () => A, dependencies: Seq[Any]) extends Observable[A]:
      @volatile private var value: A = f()
      def apply(): A = value
      def refresh: Unit = { val old = value; value = f(); if value != old then fire(value, old) }
      dependencies.foreach(listenTo)
      private def listenTo(d: Any): Unit = d match
        case o: Observable[?] => o.onChange(refresh)
        case b: Basis         => b.onAnyChange(refresh)
        case s: Stream[?]     => s.foreach(listenTo)
        case _                => ()
