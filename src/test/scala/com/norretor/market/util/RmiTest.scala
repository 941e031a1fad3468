/*
 * Checks that Rmi binds, looks up and unbinds remote objects in a registry on this machine, and
 * that failures reach the caller as an IllegalStateException naming the address. Each test takes
 * an unused port from freePort, and Loopback makes registries and EchoImpl objects listen only on
 * the loopback address.
 */
package com.norretor.market
package util

import org.junit.jupiter.api.Test
import org.junit.jupiter.api.Assertions.*
import java.rmi.{Remote, RemoteException}
import java.rmi.registry.LocateRegistry
import java.rmi.server.{RMIServerSocketFactory, UnicastRemoteObject}
import com.norretor.market.util.rmi.{Rmi, Url}

trait Echo extends Remote:
  @throws[RemoteException] def echo(s: String): String

/** Registries and objects of the tests listen on the loopback address alone */
object Loopback extends RMIServerSocketFactory:
  // Set when Loopback is first used, before any registry or object is exported with it, so stubs
  // carry localhost as their host.
  System.setProperty("java.rmi.server.hostname", "localhost")
  def createServerSocket(port: Int) = new java.net.ServerSocket(port, 0, java.net.InetAddress.getLoopbackAddress)

class EchoImpl(prefix: String) extends UnicastRemoteObject(0, null, Loopback) with Echo:
  def echo(s: String): String = prefix + s

/** RMI against a registry on this machine */
class RmiTest:
  /**
   * Port 0 lets the system pick an unused port; the socket is closed at once so the registry can
   * take it.
   */
  def freePort(): Int = { val s = new java.net.ServerSocket(0); try s.getLocalPort finally s.close() }

  @Test def bindsMapsAndUnbinds(): Unit =
    val port = freePort()
    val reg = LocateRegistry.createRegistry(port, null, Loopback)
    try
      val u = Url("localhost", port, "echo")
      Rmi.rebind(u, new EchoImpl("a:"))
      assertEquals("a:x", Rmi.map[Echo](u).echo("x"))
      Rmi.rebind(u, new EchoImpl("b:"))              // replaces the binding
      Rmi.rebind(Url(u, "other"), new EchoImpl("c:"), verbose = false)
      assertEquals(("b:x", "c:x"), (Rmi.map[Echo](u).echo("x"), Rmi.map[Echo](Url(u, "other"), false).echo("x")))
      Rmi.unbind(u)
      // Unbinding u leaves only the name bound through Url(u, "other").
      assertEquals(List("other"), reg.list.toList)
      val e = assertThrows(classOf[IllegalStateException], () => Rmi.map[Echo](u))
      assertTrue(e.getMessage.contains("NotBoundException") && e.getMessage.contains(s"//localhost:$port/echo"), e.getMessage)
      assertThrows(classOf[IllegalStateException], () => Rmi.unbind(u))
    finally UnicastRemoteObject.unexportObject(reg, true)

  @Test def noRegistryGivesIllegalState(): Unit =
    val u = Url("localhost", freePort(), "echo")
    // Nothing listens on the fresh port, so all three calls must fail.
    for f <- List(() => Rmi.rebind(u, new EchoImpl("a:")), () => Rmi.map[Echo](u), () => Rmi.unbind(u)) do
      val e = assertThrows(classOf[IllegalStateException], () => f())
      assertTrue(e.getMessage.contains(u.rmiName), e.getMessage)
