/*
 * Marker singletons for request kinds, each paired with an alias of its singleton type so one name
 * serves as value and type; Predef re-exports every pair for one wildcard import.
 */
package com.norretor.market.util

object Request:
  object ASK
  type ASK = ASK.type
  object BID
  type BID = BID.type
  object EOD
  type EOD = EOD.type
  object LAST
  type LAST = LAST.type
  object LONG
  type LONG = LONG.type
  object SHORT
  type SHORT = SHORT.type
  object BUY
  type BUY = BUY.type
  object SELL
  type SELL = SELL.type

  object Predef:
    type ASK = Request.ASK
    val ASK = Request.ASK
    type BID = Request.BID
    val BID = Request.BID
    type EOD = Request.EOD
    val EOD = Request.EOD
    type LAST = Request.LAST
    val LAST = Request.LAST
    type LONG = Request.LONG
    val LONG = Request.LONG
    type SHORT = Request.SHORT
    val SHORT = Request.SHORT
    type BUY = Request.BUY
    val BUY = Request.BUY
    type SELL = Request.SELL
    val SELL = Request.SELL
