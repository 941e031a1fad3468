// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.gen.able

/** Has a text form */
trait Tag:
  def tag: String = this match
    case d: Doc => d.doc.tag
    case _      => getClass.getSimpleName
  /** The tag is the text form */
  override def toString: String = tag

/** Has a documentation: a named list of values */
trait Doc:
  def doc: scalqa.gen.Doc

/** Has a size */
trait Size:
  def size: Int

/** Has a name */
trait Name:
  def name: String

/** Can be refreshed */
trait Refresh:
  def refresh(): Unit

/** Takes elements one at a time */
trait Add[A]:
  def add(a: A): Unit
  def _add(a: A): this.type                          = { add(a); this }
  def addAll(s: scalqa.`val`.Stream[A]): Unit         = s.foreach(add)
  def _addAll(s: scalqa.`val`.Stream[A]): this.type   = { addAll(s); this }
