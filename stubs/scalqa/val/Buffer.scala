// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.`val`

/** A growable indexed collection */
class Buffer[A] extends Idx[A] with idx.Mutable[A]:
  private val items = scala.collection.mutable.ArrayBuffer[A]()
  def size: Int        = items.size
  def apply(i: Int): A = items(i)
  def add(a: A): Unit  = items += a
  def remove(a: A): Unit = items -= a

object Buffer
