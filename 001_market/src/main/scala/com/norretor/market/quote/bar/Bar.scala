package com.norretor.market.quote.bar

/**
  * Represents OHLCV bar with "real" time start and [[base.Duration]]
  */
object Bar {

  
}
