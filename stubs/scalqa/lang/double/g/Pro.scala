// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.lang.double.g

object Pro:
  type ObservableMutable[A] = scalqa.`val`.pro.ObservableMutable[A]
  val ObservableMutable     = scalqa.`val`.pro.ObservableMutable
