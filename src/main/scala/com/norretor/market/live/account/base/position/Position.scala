/*
 * Keeps a live position's creation time, change time and status in step with its fills, and
 * notifies the account only when the status changes.
 */
package com.norretor.market.live.account.base.position
import com.norretor.market._
import com.norretor.market.live._
import com.norretor.market.time.Property

abstract class Position extends Live.Account.Base.Position with _orders with _rest {
  private var _status = Live.Position.Status.Empty
  final def status    = _status

  /**
   * Built on first use; each wrapper is also appended to its bot's position list.
   */
  final lazy val bots = account._bots.stream.map { b =>
    val v = Live.Position.Bot(b, this)
    b._positionBots = b._positionBots.join(v)
    v.status = trading.Status.Trading // a bot trades from its start
    v
  }.pack

  final val createdPro: Property = new Property(account.Tape.timeModel)
  final val changedPro: Property = new Property(account.Tape.timeModel)

  def created_=(v:Long) = createdPro() = v
  def changed_=(v:Long) = changedPro() = v

  override def fill(e:Execution) = {
    // Checked before super.fill adds e, so the first fill always sets created, and later fills
    // only move it earlier: fills at 100 then 90 give 90.
    if (fills.size == 0 || e.created < created) created = e.created
    super.fill(e)
    changed = e.created
    // Runs after super.fill, so the status is derived from the updated fills.
    _checkStatusChange
    if (account.executionMessagesSwitchPro()) account publish Live.Message.doc(s"${e.symbol.toString.padEndTo(15," ") + " " + (if (e.qnty < 0 ) "Sold  " else "Bought") + ' ' + e.qnty.abs + "\tfor"} ${e.price}")
  }
  
  final def _checkStatusChange = {
      val os = _status
      val s  = Live.Position.Status(this)
      if (s != os) {
        _status = s
        account._firePositionStatusChange(this, s, os)
      }
  }
}
