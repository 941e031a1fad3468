/*
 * Wraps a Long in `real` and declares no operations on it.
 */
package com.norretor.market.util.lib

class TimeLibrary(val real: Long) {
}
