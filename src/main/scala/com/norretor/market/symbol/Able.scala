/*
 * Marks a type that exposes its Symbol.
 */
package com.norretor.market.symbol

trait Able {
  def symbol:Symbol
}
