// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.`val`.pro.observableMutable

object X:
  type Basic[A] = scalqa.`val`.pro.ObservableMutable.X.Basic[A]
