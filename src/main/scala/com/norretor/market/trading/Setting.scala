/*
 * Ten bot settings ordered from Void to MostPlus, each with a percentage of Normal and a mirror
 * setting around Normal.
 */
package com.norretor.market.trading

import scalqa.gen.util.EnumCompanion

/** Bot Setting */
enum Setting:
  case Void, LeastPlus, Least, LessPlus, Less, Normal, More, MorePlus, Most, MostPlus

  /**
   * Normal has ordinal 5, so value is 0 for Normal, -5 for Void and 4 for MostPlus.
   */
  val value = this.ordinal - 5 //offset relative to Normal

  lazy val percent: Double = this match
    case Void => 0
    case LeastPlus => 10
    case Least => 25
    case LessPlus => 50
    case Less => 75
    case Normal => 100
    case More => 125
    case MorePlus => 150
    case Most => 200
    case MostPlus => 300

  lazy val reverse = this match
    case Void => Void
    case LeastPlus => MostPlus
    case Least => Most
    case LessPlus => MorePlus
    case Less => More
    case Normal => Normal
    case More => Less
    case MorePlus => LessPlus
    case Most => Least
    case MostPlus => LeastPlus
end Setting

object Setting extends EnumCompanion[Setting]
