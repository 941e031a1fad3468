// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package object scalqa:
  import scala.language.implicitConversions

  type Stream[+A]   = `val`.Stream[A];    val Stream     = `val`.Stream
  type Opt[+A]      = `val`.Opt[A];       val Opt        = `val`.Opt
  type Lookup[K, V] = `val`.Lookup[K, V]; val Lookup     = `val`.Lookup
  type Pack[+A]     = `val`.Pack[A];      val Pack       = `val`.Pack
  type Idx[+A]      = `val`.Idx[A];       val Idx        = `val`.Idx
  type Pro[+A]      = `val`.Pro[A];       val Pro        = `val`.Pro
  type Doc          = gen.Doc;            val Doc        = gen.Doc
  type Name         = gen.able.Name
  type Action       = fx.base.Action;     val Action     = fx.base.Action
  type Void         = gen.Void;           val Void       = gen.Void
  type VOID         = gen.request.VOID;   val VOID       = gen.request.VOID
  val Observable        = `val`.pro.Observable
  val ObservableMutable = `val`.pro.ObservableMutable
  val Time              = gen.Time

  def voidPack[A]: Pack[A] = Pack.void

  /** Throws with the arguments joined into one message */
  def fail(a: Any*): Nothing = throw new IllegalArgumentException(a.mkString)

  /** Short name for package gen, as far as callers use it */
  object g:
    type Void    = gen.Void;            val Void    = gen.Void
    type Control = gen.event.Control;   val Control = gen.event.Control
    val request  = gen.request

