/*
 * A Base whose size, flat flag and column stores are all fixed values given at construction.
 */
package com.norretor.market.quote.bar.buffer.z
import com.norretor.market._, Time.Implicits._
import com.norretor.market.util.store.Val

private[bar] class Value(val isFlat: Boolean, val size: Int, val days: Val, val dayTimes: Val, val lowBase: Val, val baseDif: Val, val volumes: Val, val durations: Val) extends Base
