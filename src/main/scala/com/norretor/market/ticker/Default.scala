package com.norretor.market.ticker

/**
 * Declares setters for the price fields, so implementers supply both getter and setter.
 */
trait Default extends Ticker:
  def open_=(v: Double): Unit
  def high_=(v: Double): Unit
  def low_=(v: Double): Unit
  def volume_=(v: Double): Unit
