// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.lang.long

type Range = scalqa.lang.long_.g.Range
