package com.norretor.market.symbol

/**
 * A quote of one symbol. The symbol is put first in the doc, as symbol.Bar does.
 */
trait Quote extends com.norretor.market.quote.Quote with Able {
  override def doc: scalqa.gen.Doc = super.doc.addAt(0, "symbol", symbol)
}
