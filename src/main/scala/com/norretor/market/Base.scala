/*
 * Declares an empty Base object in the market package.
 */
package com.norretor
package market

object Base
