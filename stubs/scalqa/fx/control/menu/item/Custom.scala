// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.fx.control.menu.item

/** A menu item showing a node */
class Custom(node: scalqa.fx.scene.Node) extends scalqa.fx.control.menu.Item(new javafx.scene.control.CustomMenuItem(node.real))
