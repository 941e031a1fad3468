package com.norretor.market.model
import com.norretor.market._
import base.{Amount, Price, Qnty}
import quote.Quote
import ticker.Ticker
import time.Time
import trade.Fill
import scalqa.{_, given}

/**
 * These vars are shared settings read by every fill and commission calculation.
 */
object Model {

  val Account = model.account.Account
  val Tape    = model.tape.Tape

  var orderDelay: Time.Length = 5.seconds
  /**
   * Given in percent, so it is divided by 100 where used.
   */
  var fillPercent: Double    = 20           // 20% of Quote
  var perShareFee: Double    = 0.005

  /**
   * Returns only the increment, so the sum of fees over all fills equals the fee for the whole
   * order. Example: 100 shares at 50 gives 0.5 against a cap of 50, raised to the minimum 1.
   */
  def ibCommission(o: Order, q: Qnty, p: Price): Amount = {
    val c   = o.fills.stream.map(_.fee).sum                               // total commissions so far
    val oa  = o.fills.stream.map(_.amount.abs).sum                        // dollar amount of all existing fills for order
    val tq  = q + o.filled.abs                                            // total quantity of shares this order
    val v   = tq * perShareFee                                            // per share fee for all shares
    val cap = (q  *  p  + oa) / 100                                       // 1% of total amount including existing fills
    (v min cap max 1) - c                                                 // lesser of per share fee or cap, at least 1, less previous fills
  }

  def marketFill_?(t: Ticker, o: Order): Opt[Fill] = {
    import o._

    def fill(q: Quote): Opt[Fill] = {
      val fq = {                                                        // Fill Quantity is
        val fq = qnty - filled                                          // the quantity we want to fill, still on offer
        // A later time equal to created plus the delay still blocks the fill.
        if (fq == 0 || q.qnty * fillPercent / 100 == 0) return \/       // nothing left to fill or nothing on offer
        if (Time.plus(o.created, orderDelay) >= t.Tape.timeModel.time) return \/ // order delay has not passed yet
        if (fq < 0) fq max -q.qnty * fillPercent / 100                  // sell order: at most fillPercent of the quoted quantity
        else        fq min  q.qnty * fillPercent / 100                  // buy order: at most fillPercent of the quoted quantity
      }
      // Order 10.10 against quote 10.00 fills at 10.05.
      val fp = (q.price + price) / 2                                    // match price will be mid point of order price and quote price
      Fill(fq, t.symbol, fp, ibCommission(o, fq.abs, fp), t.Tape.timeModel.time, Exchange.random_^, o)  // generate fill
    }

    val r = t.Last.range
    if (r.change_%(r.size - 1).abs > 20) \/                             // if last price range changed more than 20%, market orders dont match
    else if (qnty  > 0 ){
      // Last is checked before Ask, so a price at or above last always fills against Last.
      if (price >= t.Last.price) fill(t.Last)
      else if (price >= t.Ask.price)  fill(t.Ask)
      else \/
    }
    else if (qnty < 0) {
      if      (price <= t.Last.price)  fill(t.Last)
      else if (price <= t.Bid.price)   fill(t.Bid)
      else \/
    }  else \/
  }

}
