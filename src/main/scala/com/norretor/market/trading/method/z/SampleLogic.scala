/*
 * Pairs buy and sell plans: buying passes only when a per-symbol hash fraction falls below the
 * fraction picked by the buy parameter's ordinal, and both sides wait over three seconds after the
 * position's last change on the tape clock. Orders last five minutes.
 */
package com.norretor.market.trading.method.z

import com.norretor.market._, base._, position._, trading._, method._
import scalqa._
import com.norretor.market.time.Time

/**
 * SampleLogic to illustrate the features
 */
object SampleLogic {

  /**
   * Indexed by parameter.buy.ordinal: ordinal 0 (0.0) blocks every symbol, the last (1.0) admits
   * all, and ordinal 5 (0.01) admits symbols with hashFraction below 0.01.
   */
  private val fraction = Array(0.0, 0.00025, 0.001, 0.0025, 0.005, 0.01, 0.025, 0.05, 0.1, 1.0)

  class Buy extends buy.Plan {
    /**
     * Lives on the plan, so it counts buys across every logic this plan builds.
     */
    var cnt = 0
    override def logic(p: Position, m: Method, r: Pro[Parameter]) =
      new buy.Logic(p, m, r) {

        // stable per-symbol value in [0, 1), compared against the configured buy fraction
        private val hashFraction = 1.0 * symbol.##.abs % 100000 / 100000

        override def evaluateBuy(): Boolean = {
          // --- fraction filter
          if (fraction(parameter.buy.ordinal) <= hashFraction) return false
          // --- time filter
          if (!(changed + 3 * Time.second < Tape.timeModel.time)) return false
          true
        }

        override def generateBuy(): Unit = {

          cnt = cnt + 1
          println("generateBuy>" + symbol + " " + cnt)

          // Without a bid, prices 0.05% below last: last 200.00 gives 199.90.
          buyAmount(parameter.amount, Bid.price.or(Last.price - Last.price / 100 * 0.05).decimal(2), 5.minutes)

        }

      }
  }

  class Sell extends sell.Plan {
    override def logic(p: Position, m: Method, r: Pro[Parameter]) =
      new sell.Logic(p, m, r) {

        override def evaluateSell(): Boolean = {
          // --- time filter
          if (!(changed + 3 * Time.second < Tape.timeModel.time)) return false
          true
        }

        override def generateSell(): Unit = {

          println("generateSell>" + symbol)

          // Negative quantity sells the full holding, pricing 0.05% above last without an ask:
          // last 200.00 gives 200.10.
          order(-qnty, Ask.price.or(Last.price + Last.price / 100 * 0.05).decimal(2), 5.minutes)

        }

      }
  }

}
