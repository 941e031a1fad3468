/*
 * Parses "yyyy-MM" text into a Month, reading the year from characters 0 to 3 and the month from 5
 * to 6.
 */
package com.norretor.market.util.lib

import com.norretor.market._
import com.norretor.market.util.Number

object MonthLibrary {

  final class Object(val v: Month.type) extends AnyVal {

    // Reads "yyyy-MM"
    def parse(s: CharSequence): Month = Month(Number.parseLong(s, 0 <> 3).toInt, Number.parseLong(s, 5 <> 6).toInt)
  }

}
/**
 * Wraps an Int index and defines no operations on it.
 */
final class MonthLibrary(private val index: Int) extends AnyVal
