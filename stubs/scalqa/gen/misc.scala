// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.gen

/** A percent value */
object Percent

/** A function with its inverse */
object ReversibleFunction

/** The givens of the library, importable at once */
object Given
