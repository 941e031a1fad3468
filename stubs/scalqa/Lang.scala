// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa

/** The language types under their usual names, with the specialised companions */
object Lang:
  type Ref            = AnyRef
  type Raw            = AnyVal
  type Opaque         = Any
  type Any            = scala.Any
  type Char           = scala.Char;      val Char    = scala.Char
  type Float          = scala.Float;     val Float   = scala.Float
  type Byte           = scala.Byte;      val Byte    = scala.Byte
  type Short          = scala.Short;     val Short   = scala.Short
  type Int            = scala.Int;       val Int     = scala.Int
  type Long           = scala.Long;      val Long    = scala.Long
  type Array[A]       = scala.Array[A];  val Array   = scala.Array
  type Double         = scala.Double;    val Double  = lang.Double
  type String         = java.lang.String; val String = lang.String
  type Boolean        = scala.Boolean;   val Boolean = lang.Boolean
