// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.j.util

/** Stands for another object, the real one, to which its members forward */
trait Proxy[+A]:
  def real: A
