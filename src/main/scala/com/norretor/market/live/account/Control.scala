package com.norretor.market.live.account

import com.norretor.market._

/** Account control for the auto management settings */
class Control {

  /** Indicates when auto buying is enabled */
  lazy val autoBuyEnabledPro = Boolean.Pro.ObservableMutable(true)
  /**
   * Both flags start as true, so auto buying and selling are on until set otherwise.
   */
  def autoBuyEnabled = autoBuyEnabledPro()
  /**
   * Assigns through the observable property, so its observers see the change.
   */
  def autoBuyEnabled_= (t : Boolean) = autoBuyEnabledPro() = t

  /** Indicates when auto selling is enabled */
  lazy val autoSellEnabledPro = Boolean.Pro.ObservableMutable(true)
  def autoSellEnabled = autoSellEnabledPro()
  def autoSellEnabled_= (t : Boolean) = autoSellEnabledPro() = t

}
