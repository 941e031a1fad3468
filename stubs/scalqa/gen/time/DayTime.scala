// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.gen.time

import scala.language.implicitConversions

/** A time of day: nanoseconds since midnight */
opaque type DayTime <: Long = Long

object DayTime:
  def apply(hours: Int = 0, minutes: Int = 0, seconds: Int = 0, millis: Int = 0): DayTime =
    hours * 3600000000000L + minutes * 60000000000L + seconds * 1000000000L + millis * 1000000L
  /** Now, in the local time zone */
  def apply(): DayTime               = java.time.LocalTime.now().toNanoOfDay
  given Conversion[Long, DayTime]    = v => v

  private def parts(t: Long) = (t / 3600000000000L, t / 60000000000L % 60, t / 1000000000L % 60, t / 1000000L % 1000)
  given scalqa.gen.Tag.Def[DayTime] = _.tag

  /** The range from start to end, end included */
  def range(start: DayTime, end: DayTime): scalqa.`val`.Range[DayTime] = scalqa.`val`.Range[DayTime](start, end, true)(using Ordering.Long.on[DayTime](v => v))

  extension (t: DayTime)
    /** "09:30:15", with ".250" when there are milliseconds */
    def tag: String       = { val (h, m, s, ms) = parts(t); f"$h%02d:$m%02d:$s%02d" + (if ms != 0 then f".$ms%03d" else "") }
    /** "9:30", with seconds and milliseconds only when there are any */
    def toBrief: String   = { val (h, m, s, ms) = parts(t); f"$h%d:$m%02d" + (if s != 0 || ms != 0 then f":$s%02d" else "") + (if ms != 0 then f".$ms%03d" else "") }
    def millis: Long      = t / 1000000L
    def millisTotal: Long = t / 1000000L
    def nanosTotal: Long  = t
