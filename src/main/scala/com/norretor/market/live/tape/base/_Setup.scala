/*
 * Defines the live tape setup: quotes are built as LiveQuote, and the connection is wired to
 * connect and disconnect hooks that do nothing unless overridden.
 */
package com.norretor.market.live.tape.base

import com.norretor.market._1_Second
import com.norretor.market.quote.Type
import com.norretor.market.live.message

trait _Setup extends com.norretor.market.tape.base._Setup:
  self: Base =>
  type QUOTE <: LiveQuote
  def setup: LiveSetup
  
  abstract class LiveSetup extends BaseSetup, message.Service, message.Service.Default: 
      
    val connection: com.norretor.market.live.connection.Default = 
      new com.norretor.market.live.connection.Default(mkConnect, mkDisconnect)
    
    protected def mkConnect: Unit = ()
    
    protected def mkDisconnect: Unit = ()
      
    /**
     * The cast to the abstract QUOTE type is unchecked at runtime.
     */
    override def mkQuote(t: Type): QUOTE = new LiveQuote(t, _1_Second, 1000).asInstanceOf[QUOTE]
