package com.norretor.market.util.void_

import com.norretor.market.live.connection.Connection as LiveConnection
import com.norretor.market.util.void_
import scalqa.*
import scalqa.gen.Void

/**
 * A Void object usable wherever a live Connection is expected.
 */
object Connection
    extends  LiveConnection,
      Void,
      void_.Connection
