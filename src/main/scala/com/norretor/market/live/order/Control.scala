/*
 * Holds adjustable, observable settings for a live order (review time, maximum visible quantity,
 * offset) and a free string-keyed property map, each created only on first access.
 */
package com.norretor.market.live.order

import com.norretor.market.time.Z
import scalqa.lang.double.g.Pro
import scalqa.`val`.lookup.Mutable
import scalqa.`val`.pro.ObservableMutable

class Control:
  lazy val reviewTimePro: ObservableMutable[Long] = ObservableMutable(Z.Void)
  lazy val maxVisibleQuantityPro: ObservableMutable[Double] = ObservableMutable(0.0)
  lazy val offsetPro: Pro.ObservableMutable[Double] = scalqa.lang.Double.Pro.ObservableMutable(0.0)
  lazy val properties: Mutable[String, Any] = Mutable()
