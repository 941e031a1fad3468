package com.norretor.market.live.account

import scalqa.lang.string.{opaque => ostring}

/** Account id */       
object Id extends ostring.Data[Id]("Account.Id") {

  def apply(v : String) : Id = v.asInstanceOf[Id]
  /**
   * Int ids become their decimal text, so Id(42) equals Id("42").
   */
  def apply(v : Int) : Id = v.toString.asInstanceOf[Id]

  object TYPE {
    opaque type DEF = String
  }
}

/** Account id */        
type Id = Id.TYPE.DEF
