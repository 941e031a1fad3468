/*
 * Declares an empty runnable application object in the index package.
 */
package com.norretor.market.index

object zTest extends App
