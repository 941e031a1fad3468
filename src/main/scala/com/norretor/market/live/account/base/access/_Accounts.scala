/*
 * Holds the accounts of an access in a pack and looks them up by id with a linear scan.
 */
package com.norretor.market.live.account.base
package access

import scalqa.{Val as V, Gen as G}

import com.norretor.market.live.Live
import Live.Market.Account.Id
  
trait _Accounts:
  self: Access =>

  type Account = Base
    
  class Accounts extends G.Size, V.Lookup[Id, Account]:
    
    private var real: V.Pack[Account] = V.Pack.void
    
    /**
     * A null account gives an empty set.
     */
    private[Accounts] def this(a: Account | Null) = 
      this()
      if a != null then _add(a.nn)  
    
    def _add(a: Account): Unit = 
      // A duplicate id fails the assertion before the joined pack replaces real.
      assert(get_Opt(a.id).isEmpty)      
      real = real.join(a)  
    
    def get_Opt(id: Id)          = real.stream.find_Opt(_.id == id)
    def pair_Stream: V.Stream[(Id, Account)] = real.stream.map(a => (a.id, a))
    def size                   = real.size

  def accounts: Accounts
