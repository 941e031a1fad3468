// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.`val`.result

/** A failed result */
class Problem

object Problem
