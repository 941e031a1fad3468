package com.norretor.market
package order.quote

object M {
    /**
     * Empty marker object, reachable as Quote.M.
     */
    object Default
}
