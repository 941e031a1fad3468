/*
 * Holds a PriceRange in the public field v and declares no other members.
 */
package com.norretor.market.util.lib

import com.norretor.market._

class PriceRangeLibrary(val v: PriceRange)  {
    
  
}
