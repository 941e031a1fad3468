// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.gen.calendar

import scala.language.implicitConversions

/** A calendar month: year * 12 + month - 1, so m % 12 + 1 is the month number */
opaque type Month <: Int = Int

object Month:
  def apply(year: Int, month: Int): Month = year * 12 + month - 1
  given Conversion[Int, Month]            = v => v

  def start(m: Month): scalqa.gen.Time    = Day.start(days(m)(0))

  given scalqa.gen.Tag.Def[Month] = m => f"${m.year}%04d-${m.number}%02d"

  extension (m: Month)
    def year: Int                  = Math.floorDiv(m: Int, 12)
    def number: Int                = Math.floorMod(m: Int, 12) + 1
    /** The days of the month, indexed from 0 */
    def days: scalqa.`val`.Idx[Day] = new scalqa.`val`.Idx[Day] {
      private val first = Day(m.year, m.number, 1)
      val size = java.time.YearMonth.of(m.year, m.number).lengthOfMonth
      def apply(i: Int): Day = first + i }
