package com.norretor.market.ticker

/**
 * Declares the price fields as vars, so implementers must supply both getter and setter.
 */
trait Default extends Ticker:
  var open: Double
  var high: Double
  var low: Double
  var volume: Double
