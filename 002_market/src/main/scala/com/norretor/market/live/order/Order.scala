package com.norretor.market.live.order

import scalqa.gen.void.Setup

/**
 * Mixing in _package lets callers write Order.Status, Order.Id and similar.
 */
object Order extends Setup[Order](com.norretor.market.util.void.Order) with _package
