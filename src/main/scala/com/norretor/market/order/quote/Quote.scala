package com.norretor.market
package order.quote

import base.*, time.*

/**
 * The terms of an order: its type, a signed quantity at a price on an exchange, and the time it
 * expires at (void for never).
 */
trait Quote extends quote.Quote {
    def orderType: order.Type
    def expire: Time

    override def doc: scalqa.gen.Doc = super.doc += ("orderType", orderType) += ("expire", expire.tag)
}

object Quote {
    val M = order.quote.M

    /**
     * Same as apply with the type fixed to Lmt; expiry, exchange and time stay Void unless given.
     */
    def limit(q: Double, p: Double, exp: Long = Z.Void, e: Exchange = Exchange.Void, tm: Long = Z.Void): Quote =
        apply(order.Type.Lmt, q, p, exp, e, tm)

    def apply(t: order.Type, q: Double, p: Double, exp: Long = Z.Void, e: Exchange = Exchange.Void, tm: Long = Z.Void): Quote =
        new Gen(t, q, p, exp, e, tm)
}
