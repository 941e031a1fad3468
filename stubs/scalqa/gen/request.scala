// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.gen

import scala.language.implicitConversions

/** Request markers passed as arguments */
object request:
  /** The void request: stands for "nothing" where a value, a text or a function is expected */
  object VOID:
    override def toString = "VOID"
    /** Fails: the request cannot be served */
    def ! : Nothing = throw new IllegalStateException("VOID")
    given Conversion[VOID.type, String]                = _ => "VOID"
    given toFilter[A]: Conversion[VOID.type, A => Boolean] = _ => _ => true
    given Conversion[VOID.type, event.Control]            = _ => event.Control.requestVoid
  type VOID = VOID.type

  /** A separator, as in a menu */
  object SEPARATOR
  type SEPARATOR = SEPARATOR.type

  /** The default */
  object DEFAULT
  type DEFAULT = DEFAULT.type
