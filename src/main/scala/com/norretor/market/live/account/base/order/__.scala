/*
 * Aliases the order type, quote and id types, with their companions, for this package.
 */
package com.norretor.market.live.account.base.order
import com.norretor.market.*

type Type  = M.Order.Type; def Type  = M.Order.Type
type Quote = M.Order.Quote; def Quote = M.Order.Quote

type Id = Live.Order.Id; def Id = Live.Order.Id
