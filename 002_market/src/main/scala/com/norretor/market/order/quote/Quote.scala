package com.norretor.market
package order.quote

import base.*, time.*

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
