// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.fx.scene

/** A visual element kept in a JavaFX node */
trait Node:
  def real: javafx.scene.Node
