/*
 * Adds package-level aliases for the bar, range and ohlcv types and their companions.
 */
package com.norretor.market

package quote:
    val Bar   = quote.bar.Bar
    val Range = quote.range.Range
    type Bar   = quote.bar.Bar
    type Range = quote.range.Range
    type Ohlcv = quote.ohlcv.Ohlcv
    val Ohlcv = quote.ohlcv.Ohlcv
