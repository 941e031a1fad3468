package com.norretor.market.live.account.base

import com.norretor.market.lzzIntLibrary
import scalqa.j.vm.Predef.givenLib.*
import com.norretor.market.live.account.{Account, Bot}
import com.norretor.market.trading.{Method, Parameter, Setting}
import scalqa.`val`.{Stream, Idx, Pack}

/** Trait for managing Bots for an account
  * 
  * This defines the behavior for adding bots to an account.
  */
trait _bots { self : Account.Base =>

  /** List of managed bots */
  protected[base] var _bots : Pack[Bot] = Pack.Void
  
  /** List of managed bots sync'd with server tickers */
  def bots : Idx[Bot] = {
    // Only the first bot's position count is compared with the ticker count; drain forces the lazy
    // stream to run.
    if (_bots.size != 0 && _bots.head.positionBots.size < Tape.Tickers.size) {
      // Sync bots with server tickers & positions
      Tape.Tickers.stream.map(ticker => Positions.get(ticker.symbol)).map(_.bots.size).drain
    }
    _bots
  } 

  /** Installs a bot for this account */
  def installBot(m : Method, p : Parameter = Parameter(Setting.Normal, Setting.Normal, 5000)) : Unit = { 
    _bots = _bots join Bot(m, this, p)
    
    // Set up day start and order expiry observers once, with the first bot
    if (_bots.size == 1) {
      // Registered once, but reads bots on every call, so bots installed later are covered too.
      Tape.timeModel.onDayChange { d =>
        for {
          bot <- bots.stream
          logic <- Stream.parallelIfOver(bot.positionBots.stream, 100).mapOpt(_.logicOpt)
        } logic.initializeDay()
      }
      // Every 5 minutes cancel orders that have expired
      Tape.timeModel.onChange(5.Minutes) { t =>      
        for {
          bot <- bots.stream
          // A bot's positions are handled in parallel only when it has more than 100.
          positionBot <- Stream.parallelIfOver(bot.positionBots.stream, 100)
          // Keeps orders whose expiry is at or before the tick time.
          // Orders without an expiry are left alone.
          order <- positionBot.position.orders.stream.drop(_.expire.isVoid).take(_.expire <= t) 
        } {
          order.cancel()
        }
      }
    }
  }
}
