/*
 * Gives a bar at one index of a buffer base, reading each field from the base on first use and
 * keeping it, so repeat reads skip the store lookups.
 */
package com.norretor.market.quote.bar.buffer.z
import com.norretor.market._, Time.Implicits._
import com.norretor.market.quote.bar._

import scalqa.`val`.{Stream, Idx}

private[bar] abstract class CurBar extends Bar {

  //Fields to be implemented/overriden by children
  private[bar] val base: Base
  val index: Int

  private[this] var startCached = false
  private[this] var startCache: Time = _
  def start = {
    if (startCached) startCache
    else {
      startCache = base.start(index)
      startCached = true
      startCache
    }
  }

  private[this] var durationCached = false
  private[this] var durationCache: Duration = _
  def duration = {
    if (durationCached) durationCache
    else {
      durationCache = base.duration(index)
      durationCached = true
      durationCache
    }
  }

  private[this] var volumeCached = false
  private[this] var volumeCache: Volume = _
  def volume = {
    if (volumeCached) volumeCache
    else {
      volumeCache = base.volume(index)
      volumeCached = true
      volumeCache
    }
  }

  private[this] var indsCached = false
  private[this] var indsCache: Idx[Price] = _
  /**
   * Packs the stream of the base's index values at this bar into an Idx once.
   */
  override def inds = {
    if (indsCached) indsCache
    else {
      indsCache = Stream.pack(base.indexValue_~(index))
      indsCached = true
      indsCache
    }
  }

}

/**
 * Starting value for both cache slots in Base; its index -1 matches no index from zero up.
 */
private[z] object CurBar extends FlatBar(null, -1)
