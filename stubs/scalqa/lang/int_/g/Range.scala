// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.lang.int_.g

type Range = scalqa.lang.int.g.Range
