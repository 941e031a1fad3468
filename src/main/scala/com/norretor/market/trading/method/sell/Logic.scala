/*
 * Abstract sell step over a position, method and parameter property; subclasses supply the
 * evaluateSell test and the generateSell action.
 */
package com.norretor.market.trading.method.sell
import com.norretor.market.{trading => ƅ}
import com.norretor.market.position.Position
import scalqa.`val`.Pro

abstract class Logic(p: Position, m: ƅ.Method, r: Pro[ƅ.Parameter]) extends ƅ.method.Logic.Base(p, m, r) {
  def evaluateSell(): Boolean
  def generateSell(): Unit
}
