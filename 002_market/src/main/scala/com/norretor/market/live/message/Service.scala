package com.norretor.market.live.message

/**
 * Console and Default have no members; they act only as distinct names.
 */
object Service:
    object Console
    object Default
