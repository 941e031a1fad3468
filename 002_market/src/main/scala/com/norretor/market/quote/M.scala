package com.norretor.market.quote

object M {
    /**
     * Empty marker object, reachable as Quote.M.
     */
    object Default
}
