/*
 * Live ticker quote adding an observable list of quotes, a range, and pricePro exposed as price_*.
 */
package com.norretor.market.live.ticker

import scalqa.`val`.idx.Observable
import com.norretor.market.quote.O
import com.norretor.market.{quote, ticker}

trait Quote extends ticker.Quote with O {
  def list: Observable[quote.Quote]
  def range: quote.range.O
  def price_* : scalqa.`val`.pro.Observable[Double] = pricePro
}
