/*
 * Abstract buy step over a position, method and parameter property; subclasses supply the
 * evaluateBuy test and the generateBuy action.
 */
package com.norretor.market.trading.method.buy
import com.norretor.market.{trading => ƅ}
import com.norretor.market.position.Position
import scalqa.`val`.Pro

abstract class Logic(p: Position, m: ƅ.Method, r: Pro[ƅ.Parameter]) extends ƅ.method.Logic.Base(p, m, r) {
  def evaluateBuy(): Boolean
  def generateBuy(): Unit
}
