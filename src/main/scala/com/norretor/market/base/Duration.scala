/*
 * Defines a fixed set of time spans, each holding a length in nanoseconds (one second is
 * 1_000_000_000) and a short text id that also serves as its tag. The companion orders spans by
 * that length and turns an id string back into its span through a lazily built lookup, throwing on
 * any unknown id.
 */
package com.norretor.market.base

import scalqa.ZZ
import scalqa.gen.able.Tag
import scalqa.gen.time.Length
import scalqa.`val`.stream.z._use._transform.toLookup

enum Duration(val timeLength: Long, val id: String) extends Tag:
  def   isOneDay  = this == Duration._1_Day
  def   length    = timeLength
  override def tag = id

  /**
   * Void has zero length, so it sorts before every other span.
   */
  case Void          extends Duration(              0, "VOID" ), scalqa.gen.Void
  case _100_Millis   extends Duration(  100_000_000L, "100"  )
  case _250_Millis   extends Duration(  250_000_000L, "250"  )
  case _500_Millis   extends Duration(  500_000_000L, "500"  )
  case _1_Second     extends Duration(1_000_000_000L, "1s"   )
  case _2_Seconds    extends Duration(2_000_000_000L, "2s"   )
  case _3_Seconds    extends Duration(3_000_000_000L, "3s"   )
  case _4_Seconds    extends Duration(4_000_000_000L, "4s"   )
  case _5_Seconds    extends Duration(5_000_000_000L, "5s"   )
  case _10_Seconds   extends Duration(10_000_000_000L, "10s")
  case _15_Seconds   extends Duration(15_000_000_000L, "15s")
  case _20_Seconds   extends Duration(20_000_000_000L, "20s")
  case _30_Seconds   extends Duration(30_000_000_000L, "30s")
  case _1_Minute     extends Duration(60_000_000_000L, "1m" )
  case _2_Minutes    extends Duration(120_000_000_000L, "2m")
  case _5_Minutes    extends Duration(300_000_000_000L, "5m")
  case _10_Minutes   extends Duration(600_000_000_000L, "10m")
  case _15_Minutes   extends Duration(900_000_000_000L, "15m")
  case _30_Minutes   extends Duration(1800_000_000_000L, "30m")
  case _1_Hour       extends Duration(3600_000_000_000L, "1h")
  case _1_Day        extends Duration(86400_000_000_000L, "1d")

end Duration
//------------------//

object Duration extends scalqa.gen.util.EnumCompanion[Duration]:
  given Ordering[Duration] with
    /**
     * Ordering goes by length, not by case position.
     */
    def compare(x: Duration, y: Duration): Int = Length.ordering.compare(x.length, y.length)

  /**
   * Built on the first parse call from every case, keyed by id.
   */
  private lazy val idMap = toLookup.ref(pack.stream, _.id)
  /**
   * For example, parse("5m") yields _5_Minutes, while an unknown id prints the lookup's contents
   * to standard output and then throws IllegalStateException.
   */
  def parse(s: String) = idMap.getOpt(s) match
    case ZZ.None => 
      println(idMap.stream)
      throw IllegalStateException(s"Not defined duration: $s")
    case ok   => ok.get
end Duration
