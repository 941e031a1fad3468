// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.gen

type Setup[A] = void.Setup[A]
