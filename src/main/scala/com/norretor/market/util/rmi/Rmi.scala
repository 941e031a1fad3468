/*
 * Binds, looks up and unbinds remote objects in the Java RMI registry under a Url's rmiName. With
 * verbose on, each call prints what it is doing, and also the elapsed time when the call took
 * longer than one second. Any Exception is rethrown as an IllegalStateException whose message
 * names the url.
 */
package com.norretor.market.util.rmi
import com.norretor.market.{`util` => _, _}
import com.norretor.market.{util => _}
import com.norretor.market.{Time => _}
import scalqa.{*, given}
import com.norretor.market as Î
import java.rmi.Remote

object Rmi {
  val Url = Î.util.rmi.Url

  def rebind(u: Url, o: Remote, verbose: Boolean = true): Unit = {
    try {
      val t = Î.Time.current
      if (verbose) println("RMI Rebinding '" + u.rmiName + "' with " + o.id)
      // Naming.rebind replaces any object already bound under this name instead of failing on the
      // duplicate.
      java.rmi.Naming.rebind(u.rmiName, o)
      // longer than one second (in nanoseconds)
      if (verbose && Î.Time.age(t) > NanosPer.Second) println("RMI Rebinded in " + Î.Time.age(t))
    }
    catch {
      case e: Exception => throw new IllegalStateException(e.toString + " RMI Registy might not be started: " + u)
    }
  }

  def map[T <: Remote](u: Url, verbose: Boolean = true): T = {
    try {
      val t = Î.Time.current
      if (verbose) println("RMI Map '" + u.rmiName)
      val r = java.rmi.Naming.lookup(u.rmiName)
      if (verbose && Î.Time.age(t) > NanosPer.Second) println("RMI Map found in " + Î.Time.age(t))
      // The cast to the erased type T is not checked here, so a remote of the wrong type fails
      // only where the caller uses it.
      r.asInstanceOf[T]
    }
    catch {
      case e: Exception => throw new IllegalStateException(e.toString + " RMI Registy might not be started: " + u)
    }
  }

  def unbind(u: Url, verbose: Boolean = true): Unit = {
    try {
      val t = Î.Time.current
      if (verbose) println("RMI Unbinding '" + u.rmiName)
      java.rmi.Naming.unbind(u.rmiName)
      if (verbose && Î.Time.age(t) > NanosPer.Second) println("RMI Unbinded in " + Î.Time.age(t))
    }
    catch {
      case e: Exception => throw new IllegalStateException(e.toString + " RMI Registy might not be started: " + u)
    }
  }

}
