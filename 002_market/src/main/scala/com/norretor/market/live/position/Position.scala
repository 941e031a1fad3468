package com.norretor.market.live.position

import com.norretor.market.live.position
import scalqa.gen.void_.Setup

import com.norretor.market.util.void_

/** Active Position */
object Position extends Setup[Position](void_.Position) {
  /**
   * Aliases that let callers write Position.Bot and Position.Status.
   */
  val Bot    = position.Bot
  val Status = position.Status
}
