package com.norretor.market.live.tape.sim.z

import com.norretor._
import com.norretor.market._
import com.norretor.market.base._

private[sim] object CloseGenerator {
   // Random percentage offset from the given price, below it more often than above
   def apply(p:Price):Price = {
      // f is a percent: usually below 1, sometimes below 10, rarely below 25.
      val f:Double = J.Random.fraction * (J.Random.int(0 <>> 10) match {
         case n if n > 3 ⇒ 1
         case n if n > 0 ⇒ 10
         case n          ⇒ 25
      })

      ((J.Random.chance(60) ? (p - (p * f.pct)) | (p + (p * f.pct))): Price).decimal(2)
   }
}
