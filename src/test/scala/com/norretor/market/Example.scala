package com.norretor.market

import scalqa.j.vm.Predef.givenLib.minutes

/** The README's example of the library: bars read from text and written back, consolidated, indexed and replayed on a model tape. */
@main def example(): Unit =
  val bars = quote.range.format.Format.parse("^1s\n@2012-05\n@5-17\n0930,38.75,1,2,3;10\n\t11,38.76;1\n\t13,38.74;1\n0931,38.75;1\n\t34,38.76;1\n")
  print(quote.range.format.Format(bars))
  val perMinute = bars.consolidate(_1_Minute)
  val ma        = perMinute.index(index.Ma(1.minutes))
  for i <- 0 until perMinute.size do println(s"${perMinute(i).tag}  ma=${ma(i)}")
  val tape = new model.tape.x.RangeIterator(Symbol.Range(Symbol("EXAMPLE.n"), bars))
  tape.time_~.foreach(t => println(s"${t.tag}  last=${tape.Last.price} ${tape.Last.qnty}"))
