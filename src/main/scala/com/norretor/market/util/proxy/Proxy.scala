package com.norretor.market.util.proxy

/**
 * Gives access to the object it stands for.
 */
trait Proxy[A] extends scalqa.j.util.Proxy[A]

object Proxy
