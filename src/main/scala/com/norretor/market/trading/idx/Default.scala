package com.norretor.market.trading.idx

import com.norretor.market._, quote._
import scalqa._

/**
 * Trading index proxying an existing index of quotes
 */
class Default[A <: Quote](override val real: `val`.Idx[A]) extends j.util.proxy.Idx[A] with trading.Idx[A]
