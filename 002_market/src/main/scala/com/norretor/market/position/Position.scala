package com.norretor.market
package position

/**
 * Companion takes its Void instance from util.void_.Position.
 */
object Position extends scalqa.gen.void_.Setup[Position](com.norretor.market.util.void_.Position)
