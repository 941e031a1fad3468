package com.norretor.market.util.void_

import com.norretor.market.live.account.Account as LiveAccount
import com.norretor.market.util.void_
import scalqa.*
import scalqa.gen.Void

/**
 * A Void object usable wherever a live Account is expected.
 */
object Account
    extends
      LiveAccount,
      Void,
      void_.Account
