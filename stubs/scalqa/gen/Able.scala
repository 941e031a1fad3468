// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.gen

object Able:
  type Tag     = able.Tag
  type Doc     = able.Doc
  type Add[A]  = able.Add[A]
