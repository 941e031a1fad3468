/*
 * Models an execution as a fill that also carries its own id, an account id, the order id and the
 * trading method. The companion builds the concrete Default class either from raw values or by
 * copying an existing Fill. The Fill-based factory forwards to the raw-value factory, which
 * constructs Default.
 */
package com.norretor.market.live.execution

import scalqa.{*, given}
import com.norretor.market.live.order.{Id => OrderId}
import com.norretor.market.trading.Method
import com.norretor.market.trade.Fill
import com.norretor.market.time.Time
import com.norretor.market.symbol.Symbol
import com.norretor.market.base.Exchange
import com.norretor.market.base.{Amount, Price, Qnty}

trait Execution extends Fill:
  //Core
    def id: Id
    def accountId: String
    def orderId: OrderId
    def method: Method
  //Methods
    override def doc: Doc =
      // Starts from the fill's document so its fields are kept, then renames it and appends id,
      // orderId and the method's id.
      val d = super.doc
      d.id = "Execution"
      d.add("id", this.id)
      d.add("orderId", this.orderId)
      d.add("method", this.method.id)
      d

object Execution:
  val Id = com.norretor.market.live.execution.Id
  type Id = com.norretor.market.live.execution.Id

  def apply(id: Id, accountId: String, orderId: OrderId, method: Method, qnty: Double, symbol: Symbol, price: Double, fee: Double = 0.0, created: Long = Time.current, exchange: Exchange = Exchange.Void): Execution =
      Default(id, accountId, orderId, method, qnty, symbol, price, fee, created, exchange)
  /**
   * Copies every trade value from f, so the result differs from the fill only in its four
   * identifiers.
   */
  def apply(id: Id, accountId: String, orderId: OrderId, method: Method, f: Fill): Execution =
    apply(id, accountId, orderId, method, f.qnty, f.symbol, f.price, f.fee, f.created, f.exchange)

  class Default(val id: Id, val accountId: String, val orderId: OrderId, val method: Method, val qnty: Qnty, val symbol: Symbol, val price: Price, val fee: Amount = 0.0, val created: Time = Time.current, val exchange: Exchange = Exchange.Void) extends Execution:
    // An execution built here is not linked to an order
    override def orderOpt = \/
