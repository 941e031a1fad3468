/*
 * Account model holding positions, a trading method with its parameters, and an order history;
 * tradeStream chains the trade streams of all positions.
 */
package com.norretor.market.model.account

import scalqa.*
import scalqa.`val`.{Collection, Idx, Stream}
import com.norretor.market.*
import com.norretor.market.model
import com.norretor.market.trading.{Method, Parameter}

trait Account extends account.Account:
  def Positions: Collection[model.Position]

  def method: Method
  def parameters: Parameter

  def orderHistory: Idx[model.Order]

  def tradeStream: Stream[trade.Trade] = Positions.stream.flatMap(_.tradeStream)

object Account
