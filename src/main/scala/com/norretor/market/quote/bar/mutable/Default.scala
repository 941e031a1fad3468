/*
 * A concrete mutable bar whose fields start at zero prices and volume, with a void start and
 * duration.
 */
package com.norretor.market.quote.bar.mutable
import com.norretor.market._
import com.norretor.market.time.Z

class Default(
  var start: Time = Z.Void,
  var duration: Duration = Duration.Void,
  var open: Price = 0D,
  var high: Price = 0D,
  var low: Price = 0D,
  var close: Price = 0D,
  var volume: Qnty = 0D
) extends Quote.Bar.M
