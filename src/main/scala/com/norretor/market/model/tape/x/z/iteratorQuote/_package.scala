package com.norretor.market.model.tape.x.z.iteratorQuote

// Phases a bar is replayed through
val Open  = 0 
val High  = 1
val Low   = 2 
/**
 * mvNext steps by 1, so phases must stay consecutive with Close last.
 */
val Close = 3
