package com.norretor.market.quote.range.format.z.parser

private[parser] trait _line { this: Parser =>

  private val base = new Num
  private val num  = new Num

  protected def clearBase(): Unit = { base.clear }

  def parseLine(cs: CharSequence): Unit = {
    // The +1 skips the comma or tab that ends the time field.
    var from = parseTime(cs) + 1
    var end  = from
    val s = cs.length; var ch = cs.charAt(end); while (end < s && (ch match { case ':' | ';' | '!' | ',' | '|' => false; case _ => true })) { end += 1; if (end < s) ch = cs.charAt(end) }
    num.read(cs, from, end)
    // A line holding only a number sets the base for the following bars
    if (end == cs.length) base := num
    else { if (base.value > 0) num += base
      // Parsing resumes at the terminator, which tells parseBar which fields follow.
      parseBar(cs, num, end)
    }
  }
}
