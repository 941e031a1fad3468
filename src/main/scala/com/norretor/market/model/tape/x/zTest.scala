/*
 * Entry point that only loads the small sample symbol range.
 */
package com.norretor.market.model.tape.x

import com.norretor.market._

object zTest extends App {
  val trd = Symbol.Range.X.Sample.Small
}
