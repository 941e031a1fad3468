package com.norretor.market.util.proxy.trading

trait Data extends scalqa.`val`.Lookup with scalqa.j.util.Proxy {
 /**
  * Narrows the proxied object to a Lookup.
  */
 type Real <: scalqa.`val`.Lookup
}
