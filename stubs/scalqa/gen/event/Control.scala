// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.gen.event

/** Controls a subscription or a scheduled job: it can be cancelled, now or once a condition holds */
trait Control:
  @volatile private var cancelled = false
  private var conditions: List[() => Boolean] = Nil
  private var runsLeft = -1

  def cancel(): Unit          = cancelled = true
  def isCancelled: Boolean    = cancelled || conditions.exists(_())

  /** Cancels before the next run if the condition holds then */
  def cancelIf(b: => Boolean): this.type         = { conditions = (() => b) :: conditions; this }
  infix def cancelIfTrue(b: => Boolean): this.type = cancelIf(b)
  def limitRunsTo(n: Int): this.type             = { runsLeft = n; this }
  def removeHardReference(): this.type           = this

  /** Called by the owner before each run: false once the control is cancelled */
  def tryRun(): Boolean = synchronized {
    if isCancelled then { cancelled = true; false }
    else if runsLeft == 0 then { cancelled = true; false }
    else { if runsLeft > 0 then runsLeft -= 1; true }
  }

object Control:
  def apply(): Control = new Control {}
  /** A control with nothing to cancel */
  def requestVoid: Control = new Control {}
