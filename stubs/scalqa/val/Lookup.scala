// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.`val`

import scalqa.\/

/** A key to value map */
trait Lookup[K, +V] extends Collection[V]:
  def get_Opt(k: K): Opt[V]
  def pair_Stream: Stream[(K, V)]
  def size: Int

  def getOpt(k: K): Opt[V]   = get_Opt(k)
  def get(k: K): V           = get_Opt(k) or { throw new NoSuchElementException("Lookup: " + k) }
  def apply(k: K): V         = get(k)
  def stream: Stream[V]      = pair_Stream.map(_._2)

object Lookup:
  type Mutable[K, V] = lookup.Mutable[K, V]
  val Mutable        = lookup.Mutable
  type M[K, V]       = lookup.Mutable[K, V]
  val M              = lookup.Mutable
  type Stable[K, V]  = lookup.Stable[K, V]
  val Stable         = lookup.Stable

  def apply[K, V](pairs: (K, V)*): Stable[K, V] = lookup.Stable(pairs*)

  /** A lookup that makes each value from its key on first request, and keeps it */
  def lazySource[K, V](f: K => V): Lookup[K, V] = new lookup.Mutable[K, V] {
    override def get_Opt(k: K): Opt[V] = getOrPut(k, f(k))
  }
