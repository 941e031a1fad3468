package com.norretor.market.index

trait _package

/**
 * Aliases so Data in this package means data.Data.
 */
type Data = data.Data
val Data = data.Data
