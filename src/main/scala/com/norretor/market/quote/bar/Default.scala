/*
 * Holds a bar as plain constructor values, each accessor returning exactly what was passed in.
 */
package com.norretor.market.quote.bar
import com.norretor.market._

private[bar] class Default(override val start: Time, override val duration: Duration, override val open: Price, override val high: Price, override val low: Price, override val close: Price, override val volume: Volume) extends Bar
