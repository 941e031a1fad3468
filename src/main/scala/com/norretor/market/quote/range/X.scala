/*
 * Declares an empty object visible only within the range package.
 */
package com.norretor.market.quote.range

private[range] object X {

}
