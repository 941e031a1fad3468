package com.norretor.market.trading

enum Status:
  case Trading
  case Liquidating
  case Stopped

  def isTrading: Boolean = this == Trading
  def isStopped: Boolean = this == Stopped
  def isLiquidating: Boolean = this == Liquidating

  /** Updates the status.
   * Current status is updated according to a provided status by applying the following rules:
   *  - Stopped updated to any other status is Still Stopped
   *  - Liquidation updated to Stopped is Stopped (everything else remains Liquidation)
   *  - Any other status is simply updated to the new one
   */
  def restrict(s: Status): Status = this match
    // Stopped is terminal, and no later status can bring back trading or liquidation.
    case Stopped => Stopped
    case Liquidating => if s == Stopped then Stopped else Liquidating
    // Trading accepts any new status, including a direct move to Stopped.
    case _ => s
