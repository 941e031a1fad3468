/*
 * Store reads each indexed raw long through a fixed scale: price reads 1234500 as 123.45, double
 * divides by 100000000, and dayTime turns seconds into nanoseconds.
 */
package com.norretor.market
package util.store

object Store {
  val Buffer = com.norretor.market.util.store.Buffer
  val Val = com.norretor.market.util.store.Val
}

trait Store {
  def size: Int
  def apply(i: Int): Long

  def int(i: Int): Int = apply(i).toInt
  def double(i: Int): Double = apply(i) / 100000000.0
  def price(i: Int): Double = apply(i) / 10000.0
  def volume(i: Int): Double = apply(i).toDouble
  def duration(i: Int): Duration = Duration.pack.apply(apply(i).toInt)
  def day(i: Int): Int = apply(i).toInt //Epoch.Day
  def dayTime(i: Int): Long = apply(i) * NanosPer.Second //DayTime
  def isTrue(i: Int): Boolean = apply(i) == 1
}
