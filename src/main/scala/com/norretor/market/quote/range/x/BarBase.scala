/*
 * Lets a Range be backed by indexed Bar objects: every per-index field accessor fetches the Bar
 * from apply(i) and reads the matching field from it.
 */
package com.norretor.market.quote.range.x

import com.norretor.market.quote.bar.Bar

trait BarBase extends Range {
  def apply(i: Int): Bar
  override def start(i: Int) = (this(i)).start
  override def duration(i: Int) = (this(i)).duration
  override def open(i: Int) = (this(i)).open
  override def high(i: Int) = (this(i)).high
  override def low(i: Int) = (this(i)).low
  override def close(i: Int) = (this(i)).close
  override def volume(i: Int) = (this(i)).volume
}
