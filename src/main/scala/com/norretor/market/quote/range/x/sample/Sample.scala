/*
 * Groups the Large, Medium and Small samples under one object, so callers reach them as
 * Sample.Small and alike.
 */
package com.norretor.market.quote.range.x.sample

object Sample {

    val Large = com.norretor.market.quote.range.x.sample.Large
    val Medium = com.norretor.market.quote.range.x.sample.Medium
    val Small = com.norretor.market.quote.range.x.sample.Small

}
