/*
 * Evolves a simulated price by chaining six adjusters, slowest first; the companion hands out
 * generators from a shared pool picked at random.
 */
package com.norretor.market.live.tape.sim.z

import com.norretor._
import com.norretor.market._
import com.norretor.market.base._
import com.norretor.market.util.Random

private[sim] class PriceGenerator {
   /**
    * Periods run from 15 minutes down to 1 second, with weight k rising from 1 to 6.
    */
   private[this] val adjusters = Stream(15.Minutes, 5.Minutes, 1.Minute, 15.Seconds, 5.Seconds, 1.Second).zipIndex.map((i, t) => Adjuster(i + 1, t)).toArray

   def apply(bp:Price, p:Price, millis:Long):Price = adjusters.foldAs(p)((p, a) => a(bp, p, millis))
}

private[sim] object PriceGenerator {
   // Pool of 100 generators, picked at random and created on first use
   private[this] val array = new Array[PriceGenerator](100)

   def apply():PriceGenerator = {
      val i = Random.intBelow(100)
      if (array(i) == null) array(i) = new PriceGenerator
      array(i)
   }
}
