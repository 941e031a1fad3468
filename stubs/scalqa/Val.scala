// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa

/** The members of package val under one object */
object Val:
  type Stream[+A]       = `val`.Stream[A];       val Stream     = `val`.Stream
  type Pack[+A]         = `val`.Pack[A];         val Pack       = `val`.Pack
  type Idx[+A]          = `val`.Idx[A];          val Idx        = `val`.Idx
  type Lookup[K, V]     = `val`.Lookup[K, V];    val Lookup     = `val`.Lookup
  type Opt[+A]          = `val`.Opt[A];          val Opt        = `val`.Opt
  type Pro[+A]          = `val`.Pro[A];          val Pro        = `val`.Pro
  type Range[A]         = `val`.Range[A];        val Range      = `val`.Range
  type Buffer[A]        = `val`.Buffer[A];       val Buffer     = `val`.Buffer
  type Promise[+A]      = `val`.Promise[A];      val Promise    = `val`.Promise
  type Collection[+A]   = `val`.Collection[A]
