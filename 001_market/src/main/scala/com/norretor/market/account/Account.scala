package com.norretor.market.account
import scalqa.gen.void_.Setup

/**
 * Companion set up with the util void_ Account as its void value.
 */
object Account extends Setup[Account](com.norretor.market.util.void_.Account)
