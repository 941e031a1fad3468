package com.norretor.market.index

import com.norretor.market._15_Minutes
import com.norretor.market.quote.range.Range

import scala.collection.mutable

abstract class Index(val name: String) {
  Index.synchronized { Index.names += name }

  def apply(range: Range): Data

  /**
    * Override and return true to disable Caching for this index
    */
  def isNoCaching: Boolean = false
  /**
   * Each caching index takes the next counter value under the Index lock, so indices are unique
   * and start at 0; non-caching indexes get -1.
   */
  val cachingIdx: Int = if (isNoCaching) -1 else Index.synchronized({
    Index.cachingIdxCnt += 1 // assigned starting from 0
    Index.cachingIdxCnt
  }) //global cache indx, -1 if no caching

  override def toString = s"Index($name)"
}

object Index extends _package {
  /*global*/ private val names = mutable.Set.empty[String]

  /*global*/ private var cachingIdxCnt = -1

  lazy val MA_15min: Index = Ma(_15_Minutes.timeLength)
  lazy val Close: Index = z.Close
  lazy val CachedClose: Index = z.CachedClose
  lazy val Average: Index = z.Average
}
