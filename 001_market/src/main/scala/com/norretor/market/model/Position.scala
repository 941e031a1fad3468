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
    val all  = scala.collection.mutable.ListBuffer[trade.Trade]()
    var open = List.empty[trade.Fill]
    var q    = 0.0
    fills.stream.foreach { f =>
      open = f :: open
      q += f.qnty
      if (q == 0) { all += trip(open.reverse); open = Nil }
    }
    if (open.nonEmpty) all += trip(open.reverse)
    Stream.fromIterable(all)
  }

  private def trip(l: List[trade.Fill]): trade.Trade = new trade.Trade {
    val symbol = Position.this.symbol
    val fills  = trading.Idx(Pack.fromIterable(l))
  }
}
