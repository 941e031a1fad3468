/*
 * Extends the market order with a number and its fills, and adds the number to doc.
 */
package com.norretor.market.model
import com.norretor.market._
import trade.Fill
import scalqa.{_, given}

trait Order extends com.norretor.market.order.Order {
  def number: Int 
  def fills : Idx[Fill]

  override def doc = super.doc._add("number", number)
}
