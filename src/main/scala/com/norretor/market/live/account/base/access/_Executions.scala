package com.norretor.market.live.account.base
package access

import scalqa.J
import scalqa.gen.event.store.Provider
import scalqa.gen.event.observable.X
import com.norretor.market.{Lookup, Method}
import com.norretor.market.base.Exchange
import com.norretor.market.symbol.{Symbol}
import com.norretor.market.time.Time

import com.norretor.market.live.{Live, execution as executions}
import executions.Execution

import exchange.Reply
 
trait _Executions:
  self: Access =>

  lazy val executions: Executions = new Executions
    
  class Executions extends scalqa.j.util.proxy.Lookup[Execution.Id, Execution], Provider, X.Basis:
    
    val real: Lookup.M[Execution.Id, Execution] = Lookup.M()
        
    /**
     * Returns true only for a new id. A duplicate is ignored without filling its position or
     * firing a change.
     */
    def add(e: Execution): Boolean =
      val o = get_Opt(e.id)
      if o.isEmpty then
        // The execution is stored before the position fill, so listeners reached from the fill
        // already find it.
        real.put(e.id, e)
        self.accounts.get(e.accountId).Positions.get(e.symbol).fill(e)
        fireAnyChange
      o.isEmpty
    
    def addCorrection(id: Reply.Id, q: Double, s: Symbol, p: Double): Unit =
      // Goes through add, so it fills the position and fires a change like any execution.
      // The reply's id is the execution's; the correction is booked to the first account of this access.
      add(Live.Execution(id, accounts.stream.read_Opt.get.id, Live.Order.Id.void, Method.Manual, q, s, p, 0.0, Time(), Exchange.Void))
    
    def adjustExecution(e: Execution, newE: Execution) = 
      J.toDo
