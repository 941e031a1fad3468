/*
 * Holds an index of Nothing with size zero; apply throws for every position, and subscribing
 * returns a void control.
 */
package com.norretor.market
package util.void_

import scalqa._

private[market] object TradingIdx extends trading.idx.O[Nothing] with g.Void {

  override def size : Int = 0
  override def apply(i : Int) : Nothing = throw new IllegalStateException(g.request.VOID)
  override def onChange[U](f : Pack[Idx.O.Event[Nothing]] => U) : g.Control = g.Control.requestVoid

}
