package com.norretor.market
package order.quote

import base.*, time.*

/**
 * The plain order quote that Quote(...) makes; its values never change.
 */
class Gen(val orderType: order.Type, val qnty: Qnty, val price: Price, val expire: Time, val exchange: Exchange, val created: Time) extends Quote
