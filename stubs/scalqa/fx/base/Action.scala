// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.fx.base

import scalqa.fx.control.menu.Item
import scalqa.gen.request.SEPARATOR

/** A user action, shown as a JavaFX menu item, which keeps its text, enabled state and handler */
abstract class Action:
  def real: javafx.scene.control.MenuItem

  def text: String               = real.getText
  def text_=(v: String): Unit    = real.setText(v)
  def enable: Boolean            = !real.isDisable
  def enable_=(b: Boolean): Unit = real.setDisable(!b)

object Action:
  /** A separator */
  def apply(s: SEPARATOR): Action                                    = Item.separator
  /** An action running f */
  def apply(text: String, f: => Unit): Action                        = Item(text)(_ => f)
  /** An action running f, enabled or not */
  def apply[U](text: String, enabled: Boolean)(f: => U): Action      = { val a = Item(text)(_ => f); a.enable = enabled; a }
