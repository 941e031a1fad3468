// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.`val`.lookup

import scalqa.\/
import scalqa.`val`.{Lookup, Opt, Stream}

/** A thread safe mutable lookup, streaming in insertion order */
class Mutable[K, V] extends Lookup[K, V]:
  private val map = new java.util.LinkedHashMap[K, V]

  def get_Opt(k: K): Opt[V]          = map.synchronized { if map.containsKey(k) then map.get(k) else \/ }
  def pair_Stream: Stream[(K, V)]    = Stream.fromIterable(map.synchronized { val b = List.newBuilder[(K, V)]; map.forEach((k, v) => b += ((k, v))); b.result() })
  def size: Int                      = map.synchronized { map.size }
  def put(k: K, v: V): Unit          = map.synchronized { map.put(k, v) }
  def putAll(s: Stream[(K, V)]): Unit = s.foreach(p => put(p._1, p._2))
  def remove(k: K): Opt[V]           = map.synchronized { if map.containsKey(k) then map.remove(k) else \/ }
  def clear(): Unit                  = map.synchronized { map.clear() }
  def getOrPut(k: K, v: => V): V     = map.synchronized { if map.containsKey(k) then map.get(k) else { val n = v; map.put(k, n); n } }
  @annotation.targetName("getOrPutCurried") def getOrPut(k: K)(v: => V): V = getOrPut(k, v)

object Mutable:
  def apply[K, V](): Mutable[K, V] = new Mutable[K, V]
  @annotation.targetName("make") def apply[K, V]: Mutable[K, V] = new Mutable[K, V]
