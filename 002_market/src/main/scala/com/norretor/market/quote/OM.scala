package com.norretor.market.quote

/**
 * Has no members; Quote exposes it as Quote.OM.
 */
object OM
