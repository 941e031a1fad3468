/*
 * Constants shared by the z format: price scaling and volume markers.
 */
package com.norretor.market.quote.range.format.z

final val PriceMultiplier = 100000000L //Numerical resolution of 10^-8
final val SmallestValue   = 1D / PriceMultiplier

final val VolNmbr = '!'
final val VolLots = ';'
