// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.gen

/** A description: an id and a list of named values */
class Doc(var id: String):
  private var values: Vector[(String, Any)] = Vector.empty

  def add(name: String, value: Any): Doc           = { values = values :+ ((name, value)); this }
  def _add(name: String, value: Any): Doc          = add(name, value)
  def +=(name: String, value: Any): Doc            = add(name, value)
  def addAt(i: Int, name: String, value: Any): Doc = { values = values.patch(i, Seq((name, value)), 0); this }
  def _addAll(s: scalqa.`val`.Stream[(String, String)]): Doc = { s.foreach(p => add(p._1, p._2)); this }
  def value(name: String): Any                     = values.find(_._1 == name).map(_._2).orNull

  def tag: String = values.map((n, v) => n + "=" + v).mkString(id + "{", ",", "}")
  override def toString = tag

object Doc:
  def apply(id: String): Doc = new Doc(id)
  def apply(o: Any): Doc     = new Doc(o match { case null => "null"; case _ => o.getClass.getSimpleName.stripSuffix("$") })
