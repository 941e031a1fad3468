package com.norretor.market.base

/**
 * The value types of bars, quotes and stores under the names their callers give them.
 */
type Volume  = Qnty
type Start   = com.norretor.market.time.Time
type Time    = com.norretor.market.time.Time
type Day     = scalqa.gen.calendar.Day
type DayTime = scalqa.gen.time.DayTime
