// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.gen

import scala.language.implicitConversions
import scalqa.gen.calendar.Day
import scalqa.gen.time.Length

/** A point in time: milliseconds since 1970-01-01 UTC */
final class Time(val millisTotal: Long) extends AnyVal:
  def nanosTotal: Long = millisTotal * 1000000L
  /** The local day of the instant */
  def day: Day         = Time.day(millisTotal)
  override def toString = java.time.Instant.ofEpochMilli(millisTotal).toString

object Time:
  type Length = time.Length
  val  Length = time.Length

  def apply(millis: Long): Time   = new Time(millis)
  given Conversion[Time, Long]    = _.millisTotal
  given Ordering[Time]            = (a, b) => java.lang.Long.compare(a.millisTotal, b.millisTotal)

  /** The local day of the instant */
  def day(millis: Long): Day = java.time.Instant.ofEpochMilli(millis).atZone(java.time.ZoneId.systemDefault).toLocalDate.toEpochDay.toInt
  /** The length from a to b */
  def lengthTo(a: Long, b: Long): Length = Length((b - a) * 1000000L)

  /** The current time in milliseconds as a property, updated every period (also accepted as delay), while it has listeners */
  def currentPro(period: Length = Length(1000000000L), delay: Length = Length(0L)): scalqa.`val`.pro.Observable[Long] =
    val p = new scalqa.`val`.pro.ObservableMutable.X.Basic[Long](System.currentTimeMillis)
    scalqa.J.scheduleEvery(if delay > 0 then delay else period) {
      if p.hadListeners && !p.hasListeners then throw event.CancelRequest
      p() = System.currentTimeMillis
    }
    p
