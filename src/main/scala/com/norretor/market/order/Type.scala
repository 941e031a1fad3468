/*
 * Enumerates the order types Market, Lmt and Rel, with a test for each.
 */
package com.norretor.market
package order

enum Type:
    case Market
    case Lmt
    case Rel

    def isMkt = this == Market
    def isLmt = this == Lmt
    def isRel = this == Rel
object Type extends scalqa.gen.util.EnumCompanion[Type]
