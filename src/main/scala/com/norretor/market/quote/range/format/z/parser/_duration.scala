/*
 * Reads a duration line, skipping its leading marker character.
 */
package com.norretor.market.quote.range.format.z.parser
import com.norretor.market.{Duration, _1_Second, _1_Day}

private[parser] trait _duration { this: Parser =>

  protected var duration:    Duration = _1_Second
  protected var isFullDay            = false

  def parseDuration(cs: CharSequence): Unit = {
    duration  = Duration.parse(cs.subSequence(1, cs.length).toString)
    // When set, parseTime reads a day of month, not a clock time.
    isFullDay = duration == _1_Day
  }
}
