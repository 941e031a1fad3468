package com.norretor.market.symbol.range

import com.norretor.market._

trait Range extends quote.range.Range with symbol.Able

object Range extends scalqa.gen.void_.Setup[Range](util.void_.SymbolRange) {
  
  object X {    
    val Sample = x.Sample
  }  
      
  def apply(s: Symbol, r: quote.range.Range): Range = r match {
    // Reuse the range when it already belongs to the same symbol
    case r: Range if r.symbol == s => r
    // Any other range, including one for a different symbol, is proxied so symbol reports s.
    case _ => new util.proxy.quote.Range with Range {
      override def symbol = s
      override def real = r
    }
  }
}
