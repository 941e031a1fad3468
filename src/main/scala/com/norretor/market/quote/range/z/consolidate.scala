/*
 * Merges consecutive bars into bars of length drtn, aligned down to multiples of drtn. One mutable
 * bar accumulates source bars that pass inFilter. A bar starting at or after toTime discharges it
 * into the buffer, and the final two discharges flush the last group and build the result.
 */
package com.norretor.market
package quote.range.z
import scalqa.`val`.Stream
import scalqa.gen.request.VOID
import scalqa.gen.math.{Rounding => R}
import base.Duration
import quote.range.Range
import quote.bar.Bar

object consolidate:

  def apply(range: Range, drtn: Duration, inFilter: Bar => Boolean = VOID, outFilter: Bar => Boolean = VOID): Range =

    val buf = new quote.bar.buffer.Buffer(range.size)

    object bar extends quote.bar.mutable.Default:
      var toTime: Long = Time.min
      /**
       * Index of the first source bar in the current group.
       */
      var from: Int    = 0
      /**
       * Span of source indices, skipped ones included, not a count of merged bars.
       */
      var size: Int    = 0

      def discharge() =
        if size > 0 then
          if outFilter(this) then buf._add(this)
          else buf._addAll(range.range_View(new scalqa.lang.int.g.Range(from, size)).stream.filter(inFilter))
          size = 0
          clear

      def add(i: Int, q: Bar): Unit =
        val t = q.start; val h = q.high; val l = q.low; val v = q.volume
        // Bars with a void high, low or volume are dropped entirely.
        if !h.isVoid && !l.isVoid && !v.isVoid then
          if toTime <= t then
            discharge()
            // With drtn of 5 minutes, a bar at 10:07 gives start 10:05 and toTime 10:10.
            start  = Time.roundTo(t, drtn.timeLength, R.Down)
            toTime = Time.roundTo(Time.plus(start, drtn.timeLength), drtn.timeLength, R.Down)
            // A source bar reaching past the target interval is passed through as is
            if toTime < q.period.end then
              toTime = q.period.end
              buf._add(q)
              return
          volume += v
          // The first bar of a group seeds open, high and low.
          if size == 0 then { from = i; open = q.open; duration = drtn; high = h; low = l }
          else { if h > high then high = h; if l < low then low = l }
          close = q.close
          size = i - from + 1

    Stream.foreachIndexed(range.stream)((i, q) => if inFilter(q) then bar.add(i, q))
    bar.discharge()
    buf.discharge()
