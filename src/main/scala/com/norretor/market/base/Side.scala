package com.norretor.market.base
import com.norretor.market.*
import scalqa.gen.util.EnumCompanion

enum Side extends Function[Quote, Boolean]:

    /** Checks whether this side is `Buy`. */
    def isLong: Boolean =
      this == Side.Buy

    /** Is the opposite side of `Long`. */
    def isShort: Boolean =
      this == Side.Sell

    def toType: Quote.Type =
      if (this == Side.Sell) Quote.Type.Ask
      else if (this == Side.Buy) Quote.Type.Bid
      else Quote.Type.Void

    /** Returns the opposite side, or else the same side for `Void`. */
    def reverse: Side =
      if (this.isLong) Side.Sell else if (this.isShort) Side.Buy else this

    def of(q: Qnty): Boolean =
      // Only Sell matches negatives; Buy and Void match zero and positives.
      isShort == q < 0

    def apply(q: Quote): Boolean =
      of(q.qnty)

    def newQnty(d: Long): Qnty =
      // Void negates like Sell: newQnty(3) on Sell or Void gives -3, and on Buy newQnty(-3) gives
      // 3.
      if isLong != d >= 0 then -Qnty(d) else Qnty(d)

    case Void, Buy, Sell

object Side extends EnumCompanion[Side]:

  implicit inline def zzBUY(v: BUY): Side = Side.Buy

  implicit inline def zzSELL(v: SELL): Side = Side.Sell
