/*
 * Supplies a method named "Man" whose buy and sell logic never report a trigger and generate
 * nothing, so these plans place no orders on their own.
 */
package com.norretor.market.trading.method.z

import com.norretor.market._, position._, trading._, method._
import scalqa._

/**
 * Manual trading method: its buy and sell logic never trigger on their own
 */
object Manual {

  object BuyLogic extends buy.Plan {
    override def logic(p: Position, m: Method, r: Pro[Parameter]) =
      new buy.Logic(p, m, r) {

        override def evaluateBuy(): Boolean = false

        override def generateBuy(): Unit = ()

      }
  }

  object SellLogic extends sell.Plan {
    override def logic(p: Position, m: Method, r: Pro[Parameter]) =
      new sell.Logic(p, m, r) {

        override def evaluateSell(): Boolean = false

        override def generateSell(): Unit = ()

      }
  }

  /**
   * Both plans are singleton objects, so every position using this method shares the same plan
   * instances.
   */
  val MethodInstance: Method = new Method("Man", BuyLogic, SellLogic) with gen.Void
}
