// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.gen.math

/** Rounds a value to a multiple of a step */
trait Rounding:
  def apply(v: Long, step: Long): Long

object Rounding:
  object Down extends Rounding:
    def apply(v: Long, step: Long) = if step == 0 then v else Math.floorDiv(v, step) * step
  object HalfUp extends Rounding:
    def apply(v: Long, step: Long) = if step == 0 then v else Math.floorDiv(v + step / 2, step) * step

  given Rounding = HalfUp
