// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.`val`.stream.custom.event

import scala.language.implicitConversions
import scalqa.\/
import scalqa.`val`.Opt

/** Watches a stream as it is read */
trait Monitor

object Monitor:
  /** No monitor */
  object Void extends Monitor with scalqa.gen.Void
  given Conversion[\/.type, Monitor] = _ => Void

  extension (m: Monitor)
    def nonEmpty_? : Opt[Monitor] = if m == null || (m eq Void) then \/ else m
