/*
 * Value-class wrapper that adds a mergeBy operation to scalqa streams and delegates to the mergeBy
 * stream class.
 */
package com.norretor.market.util.lib

final class StreamLibrary[A](val real: scalqa.Stream[A]) extends AnyVal {

  def mergeBy[B,C](f1: A => C, s: scalqa.Stream[B], f2: B => C)(implicit o: Ordering[C]): scalqa.Stream[(A,B)] = new mergeBy(real, f1, s, f2)
}
