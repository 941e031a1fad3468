/*
 * Declares the Trading object in the proxy package; it has no members.
 */
package com.norretor.market.util.proxy

object Trading
