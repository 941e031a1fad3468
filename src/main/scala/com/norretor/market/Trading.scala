/*
 * Lazy aliases to trading package members, each bound on first access.
 */
package com.norretor
package market

object Trading {
  lazy val Method    = trading.Method
  lazy val Parameter = trading.Parameter
  lazy val Setting   = trading.Setting

  lazy val Status = trading.Status
  lazy val Set    = trading.Set
  lazy val Idx    = trading.Idx
}
