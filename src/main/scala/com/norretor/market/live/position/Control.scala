/*
 * Holds user-set position settings as lazily created observable mutable properties, each paired
 * with a plain getter and setter that read and write that property. Defaults are void auto-close
 * and review times, priority 0, and buying and selling enabled.
 */
package com.norretor.market.live.position

import com.norretor.market.time.Time
import scalqa.{lang => l}
import scalqa.`val`.pro.ObservableMutable
import scalqa.`val`.lookup.Mutable

/** User Configurable Position Parameters */
class Control { // Note: Keep Simple
  /**
   * Each setter writes into its property rather than a separate field, so the getter and any
   * watcher of the property see one value.
   */
  lazy val autoCloseTimePro: ObservableMutable[Time]    = ObservableMutable(Time.Void)     ; def autoCloseTime: Time = autoCloseTimePro(); def autoCloseTime_=(t: Time): Unit = autoCloseTimePro() = t
  lazy val reviewTimePro   : ObservableMutable[Time]    = ObservableMutable(Time.Void)     ; def reviewTime  : Time = reviewTimePro()  ; def reviewTime_=(t: Time): Unit  = reviewTimePro() = t
  lazy val priorityPro     : ObservableMutable[Int]     = ObservableMutable(0)             ; def priority    : Int  = priorityPro()     ; def priority_=(t: Int): Unit     = priorityPro() = t
  /**
   * Buying and selling both start as allowed.
   */
  lazy val buyPro          : l.Boolean.Pro.ObservableMutable = l.Boolean.Pro.ObservableMutable(true); def buy : Boolean   = buyPro();      def buy_=(bs: Boolean)  : Unit    = buyPro() = bs
  lazy val sellPro         : l.Boolean.Pro.ObservableMutable = l.Boolean.Pro.ObservableMutable(true); def sell: Boolean   = sellPro();     def sell_=(bs: Boolean) : Unit    = sellPro() = bs
  /**
   * Holds extra values keyed by name; since values are typed Any, readers must cast them.
   */
  lazy val properties      : Mutable[String, Any]       = Mutable[String, Any]()
}
