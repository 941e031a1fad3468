// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.`val`.pack.z

import scalqa.`val`.{Pack, Stream}

object ArrayPack:
  def fromStream[A](s: Stream[A]): Pack[A] = s.pack
