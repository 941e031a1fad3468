/*
 * Declares an empty trait that the Time companion object mixes in.
 */
package com.norretor.market.time

trait _package
