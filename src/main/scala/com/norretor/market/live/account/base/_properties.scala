/*
 * Publishes an account's summary figures as named observable properties and builds its action
 * menu. Each property pairs an aggregate over positions or orders with the sources passed after
 * it, such as executions, orders, a clock, or other properties. PL is built from the paper and
 * booked properties. The execution-messages switch is one mutable flag, read and flipped by the
 * action stream.
 */
package com.norretor.market.live.account.base
import scalqa.*
import scalqa.gen.request.SEPARATOR
import com.norretor.market.live.account.Account

trait _properties extends Account:
  this: Base =>
  /**
   * Packs propertiesStream into an indexed collection, keeping the order in which the properties
   * are listed there.
   */
  override def properties: Idx[Name] = propertiesStream.pack

  def propertiesStream: Stream[Name] = Stream(
    positionValuePro,
    paperPlPro,
    bookedPlPro,
    plPro,
    tradedValuePro,
    activePositionCountPro,
    closedPositionCountPro,
    buyOrderCountPro,
    sellOrderCountPro,
    nonActiveOrderCountPro,
    executionMessagesSwitchPro
  )

// === Rows == === === === === === === === === === === === === === === === === === === === === === === === === === === === === === 
  def positionValuePro                                    = Observable.named("Position Value", Positions.stream.map(_.amount.abs).sum, Access.executions)
  /**
   * Paper PL takes no execution or order source; its only source is the optional clock property
   * with the given period.
   */
  def paperPlPro                                          = Observable.named("Paper PL", Positions.stream.map(_.paperPl).sum, Time.currentPro(period = 1000000000).?.stream)
  def bookedPlPro                                         = Observable.named("Booked PL", Positions.stream.map(_.bookedPl).sum, Access.executions)
  /**
   * Adds the current paper and booked values, for example 120 + -20 = 100, and names those two
   * properties as its sources.
   */
  def plPro                                               = Observable.named("PL", paperPlPro() + bookedPlPro(), paperPlPro, bookedPlPro)
  def tradedValuePro                                      = Observable.named("Traded Value", Positions.stream.map(_.closedAmount).sum, Access.executions)
  def activePositionCountPro                              = Observable.named("Active Positions", Positions.stream.count(_.status.isActive), Access.executions, Access.Orders)
  def closedPositionCountPro                              = Observable.named("Closed Positions", Positions.stream.count(_.status.isClosed), Access.executions, Access.Orders)
  /**
   * The test is qnty >= 0, so an active zero-quantity order counts as a buy. Only qnty < 0 counts
   * as a sell.
   */
  def buyOrderCountPro                                    = Observable.named("Buy Orders", Access.Orders.stream.count(o => o.status.isActive && o.qnty >= 0), Access.Orders)
  def sellOrderCountPro                                   = Observable.named("Sell Orders", Access.Orders.stream.count(o => o.status.isActive && o.qnty < 0), Access.Orders)
  def nonActiveOrderCountPro                              = Observable.named("Non Active Orders", Access.Orders.stream.count(!_.status.isActive), Access.Orders)
  /**
   * This is a lazy val, while the rows above are defs that build a new observable on each call.
   * Reads and the toggle therefore share one flag, which starts true.
   */
  lazy val executionMessagesSwitchPro                     = ObservableMutable.named("Execution Messages", true)

  def actionStream: Stream[Action] =
    // The label names the opposite of the current state: while the flag is true it reads "Off",
    // and running the action inverts the flag.
    connection.actionStream ++ Action(SEPARATOR) ++ Action(s"Execution Messages ${(if (executionMessagesSwitchPro()) "Off" else "On")}", executionMessagesSwitchPro() = !executionMessagesSwitchPro())
end _properties
