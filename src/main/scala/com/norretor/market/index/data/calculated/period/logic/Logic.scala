/*
 * Incremental aggregate that is fed and drained by quote index, then calculated on demand.
 */
package com.norretor.market.index.data.calculated.period.logic

abstract class Logic:
  def add   (i: Int): Unit
  def remove(i: Int): Unit
  def calculate     : Double

object Logic
