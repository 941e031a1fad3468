// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa

/** The members of package gen under one object */
object Gen:
  type Doc  = gen.Doc;          val Doc  = gen.Doc
  type Void = gen.Void;         val Void = gen.Void
  type Size = gen.able.Size
  val Time               = gen.Time
  val Observable         = `val`.pro.Observable
  val Request            = gen.request
  val Event              = gen.event.Store
  val Math               = scala.math.`package`
  val BigDecimal         = scala.math.BigDecimal
  val BigInteger         = scala.math.BigInt
  val ByteCount          = gen.ByteCount
  val Percent            = gen.Percent
  val ReversibleFunction = gen.ReversibleFunction
  val Given              = gen.Given
