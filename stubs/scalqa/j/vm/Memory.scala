// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.j.vm

import scalqa.gen.ByteCount

/** The JVM heap */
object Memory:
  /** Heap bytes in use now */
  def used: ByteCount = { val r = Runtime.getRuntime; ByteCount(r.totalMemory - r.freeMemory) }
