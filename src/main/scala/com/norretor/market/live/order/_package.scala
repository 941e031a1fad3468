/*
 * Re-exports order companions and types under short names, so a companion mixing this in, such as
 * the Order object, gives callers Order.Status, Order.Set and the like.
 */
package com.norretor.market.live.order

// Shortcuts to the order related companions
trait _package:
  val Type: com.norretor.market.order.Type.type = com.norretor.market.order.Type
  val Quote: com.norretor.market.order.quote.Quote.type = com.norretor.market.order.quote.Quote
  val Set: com.norretor.market.live.order.Set.type = com.norretor.market.live.order.Set
  val Id: com.norretor.market.live.order.Id.type = com.norretor.market.live.order.Id
  val Status: com.norretor.market.live.order.Status.type = com.norretor.market.live.order.Status

  type Type      = com.norretor.market.order.Type
  type Quote     = com.norretor.market.order.quote.Quote
  /**
   * The bound names the live Order, since that trait shares this package.
   */
  type Set[O <: Order] = com.norretor.market.live.order.Set[O]
  type Id        = com.norretor.market.live.order.Id
  type Status    = com.norretor.market.live.order.Status
