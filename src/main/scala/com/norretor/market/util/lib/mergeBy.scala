/*
 * Lazily pairs elements of two streams by comparing their keys. Each read returns the current pair
 * and then advances the side with the smaller key, or both sides when the keys are equal. The
 * stream ends once either side runs out.
 */
package com.norretor.market.util.lib

class mergeBy[A,B,C](s1: scalqa.Stream[A], f1: A => C, s2: scalqa.Stream[B], f2: B => C)(implicit ord: Ordering[C]) extends scalqa.Stream[(A, B)] {

  var v1: C = _
  var v2: C = _

  /**
   * v1 and v2 cache the key of each side's current element, so each key function runs once per
   * element read.
   */
  var o1 = s1.read_?;  o1.foreach(v => v1 = f1(v))
  var o2 = s2.read_?;  o2.foreach(v => v2 = f2(v))
  var o: scalqa.Opt[(A, B)] = (for (vA <- o1; vB <- o2) yield (vA, vB))

  def read_Opt = { val t = o

     t.foreach { x =>
       // Keys A: 1, 3 and B: 2 yield (a1,b2), then A advances since 1<2, yielding (a3,b2), then B
       // advances, finds nothing, and the stream ends.
       val c = ord.compare(v1, v2)
           if (c < 0) { o1 = s1.read_?; o1.foreach { v => v1 = f1(v) }}
      else if (c > 0) { o2 = s2.read_?; o2.foreach { v => v2 = f2(v) }}
      else            { o1 = s1.read_?; o1.foreach { v => v1 = f1(v) }
                        o2 = s2.read_?; o2.foreach { v => v2 = f2(v) }}

         if (o1.isDefined && o2.isDefined) {
            o = (o1.get, o2.get)
         } else o = scalqa.Opt.None
     }

     t
  }
}
