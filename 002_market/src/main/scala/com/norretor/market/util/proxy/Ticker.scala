package com.norretor.market.util.proxy

object Ticker
