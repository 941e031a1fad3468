/*
 * Classifies a position's stage from its quantity, pending orders and past fills, and offers
 * activity checks and an ordering that follows declaration order.
 */
package com.norretor.market.live.position

import com.norretor.market.base.Qnty

enum Status {
  case Open, Ordered, Closed, Empty
  
  def isEmpty : Boolean = this == Empty
  def isOrdered : Boolean = this == Ordered
  def isOpen : Boolean = this == Open
  def isClosed : Boolean = this == Closed
  /**
   * Closed and Empty both count as non-active.
   */
  def isActive : Boolean = this.isOrdered || this.isOpen
  def nonActive : Boolean = !this.isActive
}

object Status extends scalqa.gen.util.EnumCompanion[Status] {
  
  // Sorted by declaration order
  given Ordering[Status] = (x, y) => x.ordinal - y.ordinal
  
  // Non-void quantity means open; otherwise pending orders, then past fills, decide
  @inline def apply(p:Position) : Status = 
    // Quantity is checked first, so a position with both quantity and pending orders reports Open
    // rather than Ordered.
    if (!Qnty.z_VoidDef.value_isVoid(p.qnty)) Open else {
      if (p.orders.size != 0) Ordered else {  
      if (p.fills.size != 0) Closed else {
      Empty 
    }}}
}
