// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.`val`.collection

/** A collection whose changes can be listened to */
trait Observable[A] extends scalqa.`val`.Collection[A]
