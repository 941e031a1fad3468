// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.gen.void_

type Setup[A] = scalqa.gen.void.Setup[A]
