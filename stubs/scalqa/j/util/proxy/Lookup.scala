// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.j.util.proxy

import scalqa.`val`.{Opt, Stream}

/** A Lookup forwarding to the real one */
trait Lookup[K, V] extends scalqa.`val`.Lookup[K, V] with scalqa.j.util.Proxy[scalqa.`val`.Lookup[K, V]]:
  def get_Opt(k: K): Opt[V]       = real.get_Opt(k)
  def pair_Stream: Stream[(K, V)] = real.pair_Stream
  def size: Int                   = real.size
