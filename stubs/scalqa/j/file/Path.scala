// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.j.file

/** A file system path */
type Path = java.nio.file.Path

object Path:
  /** The path of the names joined */
  def apply(first: String, more: String*): Path = java.nio.file.Path.of(first, more*)
