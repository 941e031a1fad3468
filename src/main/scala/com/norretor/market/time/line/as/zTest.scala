/*
 * Declares a runnable App object, zTest, whose body holds no statements.
 */
package com.norretor.market.time.line.as

object zTest extends App
