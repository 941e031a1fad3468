package com.norretor.market.util.lib

/**
 * Value class wrapping an Int; it defines no members.
 */
final class IntLibrary(private val real: Int) extends AnyVal {
    
}
