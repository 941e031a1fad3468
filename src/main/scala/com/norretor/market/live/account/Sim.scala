package com.norretor.market.live.account

import scalqa.J
import scalqa.gen.time.Length
import com.norretor.market.{live, model, trade}
import com.norretor.market.base.{Exchange, Price, Qnty}
import com.norretor.market.live.execution.Execution
import com.norretor.market.live.order.{Id => OrderId, Status}
import com.norretor.market.symbol.Symbol
import com.norretor.market.trading.Method
import com.norretor.market.util.int_.Sequence

/**
 * A simulated account on a live tape. Its orders go to a simulated exchange, which confirms each
 * request and then fills the submitted orders from the quotes of their tickers, by the rules of
 * model.Model.marketFill_?.
 */
class Sim(val id: Id, val Tape: live.tape.Tape) extends base.Base {

  object Access extends base.access.Access {
    def Tape: live.tape.Tape = Sim.this.Tape
    val connection           = new live.connection.Sim()
    lazy val accounts        = { val v = new Accounts; v._add(Sim.this); v }
  }

  def doc = com.norretor.market.Doc(this) += ("id", id) += ("tape", Tape.name)

  protected def mkPosition(t: live.ticker.Ticker): SimPosition = new SimPosition(t)

  /**
   * Books a manual execution of qnty shares of the symbol, at the price its ticker had the given
   * length before the tape's time.
   */
  def addFill(qnty: Qnty, symbol: Symbol, length: Length): Unit = {
    val t = Tape.timeModel.time.minus(length)
    val l = Tape.Tickers(symbol).Last
    val r = l.range
    // The close of the last bar starting at or before t; the last price once t is past the start of the last bar
    val i = r.timeIndex(t)
    val p: Price = if (r.size == 0 || t >= r.start(r.size - 1)) l.price else r.close(if (i > 0 && r.start(i) > t) i - 1 else i)
    Access.executions.add(Execution(Execution.Id(Sim.ExecutionIds.next), id, OrderId.void, Method.Manual, qnty, symbol, p, 0.0, t, Exchange.Void))
  }

  class SimPosition(val ticker: live.ticker.Ticker) extends base.position.Position {
    def account = Sim.this
    def Access  = Sim.this.Access

    protected def mkOrder(m: Method) = new SimOrder(this, m)
  }

  private val orderNumbers = new Sequence

  /**
   * An order of the account. It is a model order too, so the simulated exchange fills it by the
   * rules of the model.
   */
  class SimOrder(val position: SimPosition, val method: Method) extends base.Order, model.Order {
    val number = orderNumbers.next
    val fills: scalqa.`val`.Buffer[trade.Fill] = new scalqa.`val`.Buffer

    def Access = Sim.this.Access

    // The order is held while a status change runs its listeners, so the exchange answers only after them
    override def status_=(v: Status): Unit = synchronized { super.status_=(v) }

    def sendPendingOrderToExchange(): Unit = {
      if (this.id.isVoid) this.id = OrderId(number)
      remote.readFromLocal
      SimulatedExchange.send(this)
    }
  }

  /**
   * Confirms each request on its own thread: a cancel closes the order, a new or changed order is
   * written back from the exchange's copy and is Submitted. A submitted order is tried on every
   * change of its ticker until it is closed.
   */
  private object SimulatedExchange {
    def send(o: SimOrder): Unit = J.schedule {
      o.synchronized {
        if (o.status.isPendingCancel) o.status = Status.ClosedCancelled
        else if (o.status.isPending) {
          val isNew = o.status.isPendingCreate
          o.remote.writeToLocal
          o.status = Status.Submitted
          if (isNew) o.position.ticker.onChange(fill(o)).cancelIf(o.status.isClosed)
          fill(o)
        }
      }
    }

    // Books the fill, if any, as an execution of the account
    private def fill(o: SimOrder): Unit = o.synchronized {
      if (o.status.isSubmitted) model.Model.marketFill_?(o.position.ticker, o).foreach { f =>
        o.fills.add(f)
        o.filled = o.filled + f.qnty
        Access.executions.add(Execution(Execution.Id(Sim.ExecutionIds.next), id, o.id, o.method, f))
        if (o.filled >>= o.qnty) o.status = Status.ClosedFilled
      }
    }
  }
}

/** Simulation account support */
object Sim {

  /** Execution id generator for the simulation account */
  private object ExecutionIds extends Sequence

}
