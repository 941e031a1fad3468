package com.norretor.market.live.ticker

import com.norretor.market.util
import scalqa.gen.void.Setup

/**
 * Setup for Ticker whose void instance is util.void.Ticker.
 */
object Ticker extends Setup[Ticker](util.void.Ticker)
