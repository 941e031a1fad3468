package com.norretor.market

import scalqa.j.vm.Predef.givenLib.minutes

/** The README's example of the library: bars read from text, consolidated, indexed and written back. */
@main def example(): Unit =
  val bars = quote.range.format.Format.parse("^1m\n@2007-08\n@8-27\n0930,10.88;88\n0931,10.85;1\n0932,10.87,1,2,;3\n0936,10.90!250\n")
  val fives = bars.consolidate(_5_Minutes)
  val ma    = fives.index(index.Ma(10.minutes))
  for i <- 0 until fives.size do println(s"${fives(i).tag}  ma=${ma(i)}")
  println(quote.range.format.Format(fives))
