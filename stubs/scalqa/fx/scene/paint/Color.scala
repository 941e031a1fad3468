// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.fx.scene.paint

/** A color, kept as a JavaFX color */
class Color(val real: javafx.scene.paint.Color)
