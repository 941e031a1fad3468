package com.norretor.market.live.tape.sim.z

import com.norretor._
import com.norretor.market._
import com.norretor.market.base._
import com.norretor.market.util.Random

private[sim] class Adjuster(val k:Double, val tl:Long) {
   var reset:Millis = 0
   var up           = Random.boolean ?? 1 | -1

   def apply(bp:Price, d:Price, t:Millis):Price = {
      // Once per period, possibly reverse direction; more likely the closer the price is to the base
      if (reset < t) {
         reset   = t + tl.millisTotal
         // Ratio of the smaller to the larger price as a percent, e.g. base 50 and price 40 give
         // 40*100/50 = 80.
         val p   = if (d < bp) (if (bp == 0) 0 else d * 100 / bp) else (if (d == 0) 0 else bp * 100 / d)
         if (Random.chance(p)) up = up * -1
      }
      // Each call moves the price by 2.5e-06 * k of itself; with k = 6 that is 0.0015%.
      d + (d * 2.5e-06 * up * k)
   }
}
