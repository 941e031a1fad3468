/*
 * Enumerates the quote types, each with a one-character code, and the companion maps codes back to
 * types.
 */
package com.norretor.market
package quote

enum Type(val char: Char) {
    case Void extends Type(' ') with scalqa.gen.Void
    case Last extends Type(Type.Char.Last)
    case Bid extends Type(Type.Char.Bid)
    case Ask extends Type(Type.Char.Ask)

    def isBidAsk = isBid || isAsk
    def isBid = this == Bid
    def isAsk = this == Ask
    def isLast = this == Last
    /**
     * Swaps Bid and Ask, while Last and Void stay as they are.
     */
    def reverse = if (isBid) Ask else if (isAsk) Bid else this
    /**
     * Picks a side by the sign of the quantity, so -5 gives Bid while 0 and 5 give Ask.
     */
    def apply(q: Double): Type = if (q < 0) Bid else Ask
}
object Type extends scalqa.gen.util.EnumCompanion[quote.Type] {
    // Single-character codes of the quote types
    object Char {
        val Last = 't'
        val Bid  = 'b'
        val Ask  = 'a'
    }
    /**
     * Only the three codes match, so any other character, including the space of Void, throws a
     * MatchError.
     */
    def apply(c: Char): Type = c match {
        case Char.Last => Last
        case Char.Bid  => Bid
        case Char.Ask  => Ask
    }
}
