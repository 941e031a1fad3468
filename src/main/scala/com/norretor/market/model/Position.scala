package com.norretor.market.model
import com.norretor.market._
import scalqa.{_, given}

/**
 * A position of a model account. Its orders are model orders, and its fills fall into trades, one
 * per round trip from flat to flat.
 */
trait Position extends com.norretor.market.position.Position {
  override def orders: trading.Set[model.Order]

  /**
   * One trade per round trip: a trade ends with the fill that brings the quantity back to 0. The
   * fills of a position still open make the last trade.
   */
  def tradeStream: Stream[trade.Trade] = {
    val all  = new Buffer[trade.Trade]
    var open = Pack.void[trade.Fill]
    var q    = 0.0
    fills.stream.foreach { f =>
      open = open join f
      q += f.qnty
      if (q == 0) { all.add(trip(open)); open = Pack.void }
    }
    if (open.nonEmpty) all.add(trip(open))
    all.stream
  }

  private def trip(p: Pack[trade.Fill]): trade.Trade = new trade.Trade {
    val symbol = Position.this.symbol
    val fills  = trading.Idx(p)
  }
}
