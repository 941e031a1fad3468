/*
 * Gathers type and value aliases from util subpackages under one object, so a single import brings
 * Store, Void, Proxy, Number and Random into scope.
 */
package com.norretor.market.util

object Util:

  type Store = com.norretor.market.util.store.Store
  val Store = com.norretor.market.util.store.Store

  type Void = com.norretor.market.util.void_.Void.type
  val Void = com.norretor.market.util.void_.Void

  type Proxy[A] = com.norretor.market.util.proxy.Proxy[A]
  val Proxy = com.norretor.market.util.proxy.Proxy

  type Number[A] = com.norretor.market.util.Number[A]
  val Number = com.norretor.market.util.Number

  val Random = com.norretor.market.util.Random

  object Int
