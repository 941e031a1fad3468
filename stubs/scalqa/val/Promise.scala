// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.`val`

/** A value to come */
trait Promise[+A]

object Promise
