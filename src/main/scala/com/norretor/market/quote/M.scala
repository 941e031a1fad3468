package com.norretor.market.quote
import com.norretor.market.*

/**
 * A quote whose values can be set.
 */
trait M extends Quote {
    def qnty_=(v: Qnty): Unit
    def price_=(v: Price): Unit
    def exchange_=(v: Exchange): Unit
    def created_=(v: Time): Unit
}

object M {
    /**
     * Holds the values in fields, void until set; reachable as Quote.M.
     */
    class Default() extends M {
        var qnty: Qnty         = 0.0
        var price: Price       = 0.0
        var exchange: Exchange = Exchange.Void
        var created: Time      = Time.void
    }
}
