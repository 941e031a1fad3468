/*
 * Declares an empty object named Void in this package.
 */
package com.norretor.market.util.void_

private[market] object Void {

}
