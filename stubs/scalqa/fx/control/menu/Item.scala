// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.fx.control.menu

import javafx.scene.control.{MenuItem, SeparatorMenuItem}
import scalqa.fx.base.Action

/** A menu item, shown by the JavaFX item made on first use */
class Item(make: => MenuItem) extends Action:
  lazy val real: MenuItem = make

object Item:
  /** A separator line; JavaFX needs its toolkit started to make one, which happens only when it is first used */
  def separator: Item = new Item(new SeparatorMenuItem)

  /** An item with the text, calling the handler when fired */
  def apply[U](text: String)(f: javafx.event.ActionEvent => U): Item =
    val m = new MenuItem(text)
    m.setOnAction(e => f(e))
    new Item(m)
