/*
 * Gives accounts a partial implementation in which each account owns positions of its own Position
 * type and hands each order to the position it is for. Positions take their symbol from their
 * ticker, and orders refer back to their position.
 */
package com.norretor.market.account
import scalqa.gen.able.{Tag, Doc}
import scalqa.`val`.Collection
import com.norretor.market.trading
import com.norretor.market.order
import com.norretor.market.position
import com.norretor.market.symbol.Symbol
import com.norretor.market.order.quote.Quote

object Base {

  trait Position extends position.Position {

     def account: Base

     def order(m: trading.Method, q: Quote): Order

     override def symbol: Symbol = ticker.symbol
  }

  trait Order extends order.Order {
     def position: Position
  }
}

/** Abstract base class for [[Account]] */
abstract class Base extends Tag with Doc with Account {
  type Position <: Base.Position

  def Positions: Collection[Position]

  override def buyingPower: Double = 0

  override def order(p: position.Position, m: trading.Method, q: Quote): Base.Order = {
    // The cast throws ClassCastException for a position that is not a Base.Position.
    p.asInstanceOf[Base.Position].order(m, q)
  }

}
