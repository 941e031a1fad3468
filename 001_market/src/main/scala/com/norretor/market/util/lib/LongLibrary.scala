package com.norretor.market.util.lib

/**
 * Value class wrapping a Long; it defines no members.
 */
final class LongLibrary(private val real: Long) extends AnyVal {
    
}
