// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa

/** JavaFX controls */
object Fx:
  /** A list of items, shown by a JavaFX ListView; JavaFX needs its toolkit started to make one */
  class List[A] extends fx.scene.Node:
    val real: javafx.scene.control.ListView[A] = new javafx.scene.control.ListView[A]
    val items: gen.able.Add[A] = new gen.able.Add[A]:
      def add(a: A): Unit = real.getItems.add(a)
