// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.`val`.lookup

import scala.language.implicitConversions
import scalqa.\/
import scalqa.`val`.{Lookup, Opt, Stream}

/** An immutable lookup, streaming in insertion order */
class Stable[K, V] private[lookup] (private val pairs: Vector[(K, V)]) extends Lookup[K, V]:
  private lazy val map = pairs.toMap
  def get_Opt(k: K): Opt[V]                = map.get(k) match { case Some(v) => v; case _ => \/ }
  def pair_Stream: Stream[(K, V)]          = Stream.fromIterable(pairs)
  def size: Int                            = pairs.size
  def join(k: K, v: V): Stable[K, V]       = new Stable(pairs.filter(_._1 != k) :+ ((k, v)))

object Stable:
  def apply[K, V](pairs: (K, V)*): Stable[K, V]               = fromIterable(pairs)
  def fromIterable[K, V](i: Iterable[(K, V)]): Stable[K, V]   = new Stable(i.toVector)
  given [K, V]: Conversion[\/.type, Stable[K, V]]             = _ => new Stable(Vector.empty)
