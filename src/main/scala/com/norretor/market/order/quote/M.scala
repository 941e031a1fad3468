package com.norretor.market
package order.quote

import base.*, time.*

object M {
    /**
     * An order quote whose values can be set: a limit order with no quantity, price or times until set; reachable as Quote.M.
     */
    class Default() extends Quote with com.norretor.market.quote.M {
        var orderType: order.Type = order.Type.Lmt
        var qnty: Qnty            = 0.0
        var price: Price          = 0.0
        var exchange: Exchange    = Exchange.Void
        var created: Time         = Time.void
        var expire: Time          = Time.void
    }
}
