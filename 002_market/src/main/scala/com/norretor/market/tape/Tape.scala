package com.norretor.market.tape

import com.norretor.market._
  
trait Tape extends _Setup with _Quote with _Ticker

/**
 * The companion provides util.void_.Tape as Tape's void value.
 */
object Tape extends scalqa.gen.void_.Setup[Tape](util.void_.Tape)
