// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.gen.time.x

/** Marks the companion of a time type */
trait Base[A]
