/*
 * Single-character codes that AssetClass cases carry and parse from.
 */
package com.norretor.market

object ACChar:
  val Equity  = 'e'
  val Index   = 'i'
  val Cash    = 'c'
  val Bond    = 'b'
  val Futures = 'f'
  val Option  = 'o'
  val Other   = 't'
  val Void    = 'v'
