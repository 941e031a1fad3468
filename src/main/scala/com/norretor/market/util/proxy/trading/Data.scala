/*
 * Lookup proxy from Symbol to Range, whose Real must be a Symbol-to-Range Lookup.
 */
package com.norretor.market.util.proxy.trading

import com.norretor.market.symbol.Symbol
import com.norretor.market.symbol.range.Range

trait Data extends scalqa.j.util.proxy.Lookup[Symbol, Range] {
 type Real <: scalqa.`val`.Lookup[Symbol, Range]
}
