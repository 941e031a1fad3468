/*
 * Adds derived figures and views to the `real` range of bars: total amount, period, low and high
 * prices, percent change, and lookups by time. Index sub-ranges come from binary searches over bar
 * start times or from `Z.endSizeOpt`, and are wrapped by `as.Interval_View`. Consolidation is
 * passed on to `z.consolidate`.
 */
package com.norretor.market.quote.range

import scalqa.*
import scalqa.lang.{int, long}
import scalqa.gen.able.Size
import scalqa.`val`.Idx
import com.norretor.market.*
import com.norretor.market.quote.range.{Range, Z}
import com.norretor.market.base.Duration
import com.norretor.market.time.Time
import com.norretor.market.time.line.Line
import com.norretor.market.quote.bar.Bar
import com.norretor.market.quote.range.z.as

trait _library extends Any:

  def real: Range

  /**
   * Runs from the first bar's start to the last bar's end; an empty range gives `Period.void`
   * rather than failing on index 0.
   */
  def period: Period = if real.isEmpty then Period.void else Period(real.start(0), real.end(real.size - 1))
  /**
   * Each bar adds its average price times its volume; an empty range sums to 0.
   */
  def amount: Double = index_~.map(i => real.avg(i) * real.volume(i)).sum // Returns total amount for the range
  /**
   * Uses the close of the bar at the index `timeIndex` finds for `t`.
   */
  def price(t: Time): Double = real.close(timeIndex(t))
  def price_<>:? : Any = ???
  /**
   * An empty range has no minimum, so 0.0 is returned.
   */
  def minPrice: Double = index_~.map(real.low(_)).min_? or 0.0 // Returns min price of the range
  def maxPrice: Double = index_~.map(real.high(_)).max_? or 0.0 // Returns max price of the range

  //--------------------------------------------------------------------------------------------------------------------------
  // Range Manipulation
  //--------------------------------------------------------------------------------------------------------------------------

  def take(p: Period): Range              = p.??.map(v => take(period_><(v))) or Range.void
  /**
   * Indices are converted to a view on `real`; a void index range gives `Range.void`.
   */
  def take(i: int.Range): Range           = i.??.map(as.Interval_View(real, _)) or Range.void

  def take(tl: Long, ln: Line = Line.Default): Range =
    // `s` is the number of final bars that `Z.endSizeOpt` counts for the length; for size 10 and s
    // 3 this takes indices 7 to 9, with the end exclusive.
    Z.endSizeOpt(real, tl, ln).map(s => take(new int.Range(real.size - s, real.size, false))) or Range.void

  /**
   * When no size is found, the whole range is returned unchanged.
   */
  def drop(tl: Long, ln: Line = Line.Default): Range = Z.endSizeOpt(real, tl, ln).map(s => take(new int.Range(0, real.size - s, false))) or real // Returns initial portion of a range without final piece, specified by length

  def dropFrom(t: Time): Range                   = Z.dropFrom(real, t)
  def dropFromLast(dt: Long): Range              = Z.dropFromLast(real, dt)

  /**
   * Nothing is computed up front; each `apply` calls `f` with `real` and the index when it is
   * read.
   */
  def map[A](f: (Range, Int) => A): Idx[A] = new Idx[A] with Size:
    def size      = real.size
    def apply(i: Int) = f(real, i)

  def consolidate(d: Duration, inFilter: Bar => Boolean = VOID, outFilter: Bar => Boolean = VOID): Range = z.consolidate(real, d, inFilter, outFilter)
  /**
   * Only bars whose start time of day is within 09:30 to 16:00, both ends included, go into the
   * daily bars.
   */
  def consolidateDays: Range =
    val r = new long.Range(_09_30, _16_00, true)
    consolidate(_1_Day, inFilter = s => r.contains(s.start.dayTime))

  /** The range b holds, followed by this one's bars */
  type _Range <: Range
  def prefixedView(b: Range): _Range
  /**
   * Same as `prefixedView`.
   */
  def prefixed_^(b: Range): _Range = prefixedView(b)

  //--------------------------------------------------------------------------------------------------------------------------
  // Helper Functions
  //--------------------------------------------------------------------------------------------------------------------------

  def timeIndex(t: Time): Int =
    import Time.ordering
    // Searches bar start times in order and takes the start of the matched index range.
    real.map_View[Time](_.start).orderedSearch(t).start

  private def index_~                 = new int.Range(0, real.size, false).stream

  private def period_><(r: Period) =
    import Time.ordering
    val l = real.map_View(_.start.general)
    // Searches general start times for both period bounds, giving the indices from the start match
    // up to the end match, end excluded.
    new int.Range(l.orderedSearch(r.start.general).start, l.orderedSearch(r.end.general).start, false)

  /**
   * Percent change from the previous bar's close; with closes 50 then 52, x is 2 and the result is
   * 4.0.
   */
  def change_%(i: Int): Double =
    // Index 0 has no previous bar, so it reports no change.
    if   i <= 0
    then 0.0
    else
      val p = real.close(i - 1)
      val x = real.close(i) - p
      // A zero previous close returns 0.0 instead of dividing by zero.
      if p == 0 then 0.0 else (x * 100) / p
