// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.`val`.stream.z._use._transform

import scalqa.`val`.{Lookup, Stream}

object toLookup:
  /** A lookup of the stream's elements by the key f gives */
  def ref[A, K](s: Stream[A], f: A => K): Lookup[K, A] = s.toLookup(f)
