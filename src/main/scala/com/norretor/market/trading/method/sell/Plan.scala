/*
 * Factory for sell Logic: a Plan builds one from a position, method and parameters, and the
 * companion forwards to a given plan.
 */
package com.norretor.market.trading.method.sell
import com.norretor.market.{trading => ƅ}
import com.norretor.market.position.Position
import scalqa.`val`.Pro

trait Plan {
  def logic(p: Position, m: ƅ.Method, r: Pro[ƅ.Parameter]): Logic
}

object Plan{
  def logic(t: Plan, p: Position, m: ƅ.Method, r: Pro[ƅ.Parameter]): Logic = t.logic(p, m, r)
}
