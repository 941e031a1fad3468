/*
 * Builds position figures from a stream of quotes. The auxiliary constructor sorts each quote's
 * quantity and amount into bid totals (non-negative quantity) or ask totals (negative quantity),
 * joins creation times into a period and adds the fees of fills. The remaining methods derive
 * prices, open quantity and profit from those totals, which only the constructor changes.
 */
package com.norretor.market.trading.set
import com.norretor.market.base.{Amount, Exchange, Price, Qnty, given}
import com.norretor.market.quote.Quote
import com.norretor.market.time.period.Period
import com.norretor.market.trade.Fill
import scalqa.gen.*
import scalqa.gen.able.{Doc, Tag}
import scalqa.`val`.Stream

class Calc extends Tag, Doc:

  /**
   * Signed running totals: the bid pair grows from non-negative quantities, the ask pair from
   * negative ones.
   */
  private[this] var bidQ = 0.0
  private[this] var askQ = 0.0
  private[this] var bidA = 0.0
  private[this] var askA = 0.0
  private[this] var fee_ = 0.0
  private[this] var period_ = Period.requestVoid
  /**
   * Cleared only by a Fill, so qnty is 0 when the stream held no fills.
   */
  private[this] var empty = true

  def this(v: Stream[Quote]) =
    this()
    v.foreach: qt =>
      val q = qt.qnty
      val a = qt.amount

      if q < 0 then
        askQ += q
        askA += a
      else
        bidQ += q
        bidA += a

      if askQ == bidQ then
        bidQ = 0.0
        askQ = 0.0
        bidA = 0.0
        askA = 0.0

      period_ = period_.join(qt.created)
      qt match
        case t: Fill =>
          fee_ += t.fee
          empty = false
        case _ =>

  def qnty: Qnty = if empty then 0.0 else bidQ + askQ

  def fee: Amount = fee_

  /**
   * Average as amount total over quantity total: amounts 50 and 210 for quantities 10 and 30 give
   * 260 / 40 = 6.5.
   */
  def bidPrice: Price = if bidQ == 0.0 then 0.0 else bidA / bidQ

  def bidQnty: Qnty = if bidQ == 0.0 then 0.0 else bidQ

  def askPrice: Price = if askQ == 0.0 then 0.0 else askA / askQ

  def askQnty: Qnty = if askQ == 0.0 then 0.0 else askQ

  def isShort: Boolean = bidQ + askQ < 0

  /**
   * Open price is the average of the side that outweighs the other: asks when short, bids
   * otherwise.
   */
  def price: Price = if qnty == 0.0 then 0.0 else if isShort then askPrice else bidPrice

  def exchange: Exchange = Exchange.Void

  def period: Period = period_

  def bookedPl: Amount = closedQnty.abs * askPrice - closedQnty.abs * bidPrice - fee

  def bookedPl_% : Double = bookedPl.letItBe(x => if x.isNaN then Double.NaN else { val base = closedBaseAmount; if base == 0 then 0.0 else (x * 100 / base) }) ?? 0

  def paperPl(current: Price): Amount =
    val q = qnty
    // Gain on the open quantity from its open price to current; 10 opened at 6.5 with current 7
    // gives 5.
    if q.isVoid || current.isVoid then 0.0 else (q * current - q * price)

  def pl(current: Price): Amount = paperPl(current).letItBe[Amount](_ + bookedPl) ?? 0

  def pl_%(current: Price): Double = ???

  def openedPrice: Price = if isShort then askPrice else bidPrice

  def closedPrice: Price = if isShort then bidPrice else askPrice

  /**
   * Closing trades are on the side opposite the opening: bids for a short, asks for a long.
   */
  def closedQnty: Qnty = if isShort then bidQnty else askQnty

  def closedAmount: Amount = (closedPrice * closedQnty).abs

  def closedBaseAmount: Amount = (openedPrice * closedQnty).abs

  def doc = com.norretor.market.Doc(this)._add("bookedPl", bookedPl)._add("fee", fee)

object Calc extends Setup[Calc](new Calc with Void)
