/*
 * Runnable app whose only step reads Small, which forces that sample to be built.
 */
package com.norretor.market.quote.range.x.sample

object zTest extends App {

  val r = Small

}
