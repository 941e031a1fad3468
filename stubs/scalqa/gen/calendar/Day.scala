// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.gen.calendar

import scala.language.implicitConversions
import java.time.LocalDate

/** A calendar day: the number of days since 1970-01-01 */
opaque type Day <: Int = Int

object Day:
  def apply(): Day                                = LocalDate.now().toEpochDay.toInt
  def apply(year: Int, month: Int, day: Int): Day = LocalDate.of(year, month, day).toEpochDay.toInt
  def apply(month: Month, day: Int): Day          = apply(Month.year(month), Month.number(month), day)
  given Conversion[Int, Day]                      = v => v

  /** The instant the day starts, in the local time zone */
  def start(d: Day): scalqa.gen.Time = scalqa.gen.Time(local(d).atStartOfDay(java.time.ZoneId.systemDefault).toInstant.toEpochMilli)
  private[calendar] def local(d: Day): LocalDate = LocalDate.ofEpochDay(d)

  given scalqa.gen.Tag.Def[Day] = d => local(d).toString

  extension (d: Day)
    def int: Int          = d
    def month: Month      = Month(local(d).getYear, local(d).getMonthValue)
    def year: Year        = Year(local(d).getYear)
    def number: Int       = local(d).getDayOfMonth
    def weekDay: WeekDay  = WeekDay.fromOrdinal(local(d).getDayOfWeek.getValue - 1)
    def tag: String       = local(d).toString

/** A day of the week */
enum WeekDay:
  case Monday, Tuesday, Wednesday, Thursday, Friday, Saturday, Sunday
  def isWorkday: Boolean = ordinal < 5
