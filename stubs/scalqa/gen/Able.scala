// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.gen

object Able:
  type Tag     = able.Tag
  type Doc     = able.Doc
  type Size    = able.Size
  type Name    = able.Name
  type Add[A]  = able.Add[A]
  type Refresh = able.Refresh
