// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.gen.calendar

import scala.language.implicitConversions

/** A calendar year */
opaque type Year <: Int = Int

object Year:
  def apply(y: Int): Year              = y
  given Conversion[Int, Year]          = v => v
  def start(y: Year): scalqa.gen.Time  = Day.start(Day(y, 1, 1))

  given scalqa.gen.Tag.Def[Year] = _.toString

  extension (y: Year)
    def firstDay: Day = Day(y, 1, 1)
