package com.norretor.market.util.void_

import com.norretor.market.live

/** Void (empty) live position. */
object Position extends live.position.Position with scalqa.gen.Void with Ticker with Position
