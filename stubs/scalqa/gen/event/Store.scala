// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.gen.event

/** Event listeners kept by key; fire calls each listener registered under the key */
class Store:
  private val map = new java.util.HashMap[Any, List[(Control, Any)]]
  @volatile private var active = true
  private var onDeactivate: List[() => Unit] = Nil

  private def add(key: Any, f: Any): Control = { val c = Control(); map.synchronized { map.put(key, map.getOrDefault(key, Nil) :+ ((c, f))) }; c }
  private def each(key: Any)(run: Any => Unit): Unit =
    val l = map.synchronized { map.getOrDefault(key, Nil) }
    l.foreach((c, f) => if c.tryRun() then run(f) else map.synchronized { map.put(key, map.getOrDefault(key, Nil).filterNot(_._1 eq c)) })

  def onEvent0[U](key: Any)(f: => U): Control                     = add(key, () => f)
  def fireEvent0(key: Any): Unit                                  = each(key)(_.asInstanceOf[() => Any]())
  def onEvent1[A, U](key: Any, f: A => U): Control                = add(key, f)
  def fireEvent1[A](key: Any, a: A): Unit                         = each(key)(_.asInstanceOf[A => Any](a))
  def onEvent3[A, B, C, U](key: Any, f: (A, B, C) => U): Control  = add(key, f)
  def fireEvent3[A, B, C](key: Any, a: A, b: B, c: C): Unit       = each(key)(_.asInstanceOf[(A, B, C) => Any](a, b, c))

  @volatile private var condition: () => Boolean = () => true

  /** Active until activate's condition turns false at a check; then the deactivation listeners run once */
  def activate(b: => Boolean): Unit = { active = true; condition = () => b; isActive }
  def isActive: Boolean             = { if active && !condition() then deactivate(); active }
  def deactivate(): Unit            = { active = false; val l = synchronized { val l = onDeactivate; onDeactivate = Nil; l }; l.foreach(_()) }
  def onDeactivateRun[U](f: => U): Control = { val c = Control(); synchronized { onDeactivate = onDeactivate :+ (() => if c.tryRun() then f) }; c }

object Store:
  def apply(): Store = new Store
