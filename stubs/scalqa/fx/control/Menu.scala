// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.fx.control

import scalqa.fx.base.Action

/** A menu: an action holding other actions, shown by a JavaFX Menu */
class Menu(val real: javafx.scene.control.Menu) extends Action:
  def this()             = this(new javafx.scene.control.Menu)
  def this(text: String) = this(new javafx.scene.control.Menu(text))

  /** The actions of the menu */
  val items: scalqa.gen.able.Add[Action] = new scalqa.gen.able.Add[Action]:
    def add(a: Action): Unit = real.getItems.add(a.real)
