// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa

import java.util.concurrent.{ScheduledThreadPoolExecutor, ThreadLocalRandom, TimeUnit}
import scalqa.gen.event.{CancelRequest, Control}
import scalqa.gen.time.Length

/** JVM services: jobs on threads, randoms, sleeping */
object J:
  val Input = j.io.Input

  /** J() gives J itself */
  def apply(): J.type = this

  // Worker threads are not daemons, so the JVM keeps running while a job waits; idle workers end after a second
  private lazy val executor =
    val e = new ScheduledThreadPoolExecutor(scala.math.max(4, Runtime.getRuntime.availableProcessors), (r: Runnable) => {
      val t = new Thread(r, "J.schedule"); t.setDaemon(false); t })
    e.setKeepAliveTime(1, TimeUnit.SECONDS)
    e.allowCoreThreadTimeOut(true)
    e.setRemoveOnCancelPolicy(true)
    e

  // Runs the job once: false when it asked to stop (CancelRequest); other failures are printed
  private def runJob(f: => Any): Boolean =
    try { f; true }
    catch
      case CancelRequest => false
      case e: Throwable  => e.printStackTrace(); true

  /** Runs the job once, after the given length of time, unless the control is cancelled by then */
  def scheduleIn[U](l: Length)(f: => U): Control =
    val c = Control()
    executor.schedule((() => if c.tryRun() then runJob(f)): Runnable, scala.math.max(0L, l), TimeUnit.NANOSECONDS)
    c

  /** Runs the job once, as soon as a thread is free */
  def schedule[U](f: => U): Control = scheduleIn(Length(0))(f)

  /** Runs the job every given length of time, until the control is cancelled or the job throws CancelRequest */
  def scheduleEvery[U](l: Length)(f: => U): Control =
    val c = Control()
    val period = scala.math.max(1L, l)
    // A periodic job that throws is not run again
    executor.scheduleAtFixedRate((() => if !c.tryRun() || !runJob(f) then throw CancelRequest): Runnable, period, period, TimeUnit.NANOSECONDS)
    c

  /** Sleeps the current thread */
  def sleep(l: Length): Unit = if l > 0 then Thread.sleep(l / 1000000L, (l % 1000000L).toInt)

  /** Marks code not written yet: always throws */
  def toDo: Nothing = throw new UnsupportedOperationException("Not done yet")

  /** Random values, safe to use from any thread */
  object Random:
    /** A Double from 0 (included) to 1 (excluded) */
    def fraction: Double                       = ThreadLocalRandom.current.nextDouble()
    /** An Int within the range */
    def int(r: scalqa.lang.int.g.Range): Int   = r.start + ThreadLocalRandom.current.nextInt(r.size)
    /** True with the given chance, in percent */
    def chance(percent: Double): Boolean       = ThreadLocalRandom.current.nextDouble() * 100 < percent
