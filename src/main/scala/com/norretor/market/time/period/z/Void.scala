/*
 * Void period whose join with any time gives a zero-length period there.
 */
package com.norretor.market.time.period.z

import com.norretor.market._
import time.Z
import com.norretor.market.time.period.{Period => P}

object Void extends Period(Z.Void, Z.Void, false), scalqa.gen.Void:
  
  override def join(v:Time):P = Period(v,v)
    
end Void
