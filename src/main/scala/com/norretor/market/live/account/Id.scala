package com.norretor.market.live.account

import scalqa.lang.string.{opaque => ostring}

/** Account id */       
object Id extends ostring.Data[Id]("Account.Id") {

  def apply(v : String) : Id = v.asInstanceOf[Id]
  /**
   * Int ids become their decimal text, so Id(42) equals Id("42").
   */
  def apply(v : Int) : Id = v.toString.asInstanceOf[Id]
  /** Lets a text stand where an account id is expected */
  given Conversion[String, Id] = apply(_)

  object TYPE {
    opaque type DEF <: String = String
  }
}

/** Account id */        
type Id = Id.TYPE.DEF
