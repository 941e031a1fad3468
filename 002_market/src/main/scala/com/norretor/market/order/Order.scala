package com.norretor.market

package order

/**
 * Companion takes its Void instance from util.void_.Order.
 */
object Order extends scalqa.gen.void_.Setup[Order](com.norretor.market.util.void_.Order)
