package com.norretor.market.index

trait _package

/**
 * Aliases so Data in this package means data.Data.
 */
type Data = data.Data
val Data = data.Data

/** The value of an index at a bar, and its text */
type Value = com.norretor.market.Price
type Label = String
