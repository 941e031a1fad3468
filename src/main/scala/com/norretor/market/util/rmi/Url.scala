/*
 * Holds an RMI registry host, port and bound name, rendered as "//host:port/name"; the companion
 * builds instances, using port 1099 when none is given.
 */
package com.norretor.market.util.rmi

import scalqa.{*, given}

/** RMI Registry Location
 */
class Url(val host: String, val port: Int, val name: String):
    /** Full RMI URL */
    @inline def rmiName:String = "//"+host+":"+port+"/"+name
    override def toString:String = rmiName

/** RMI Registry Location Builders
 */
object Url extends Void.Setup[Url](null):
    def apply(host: String, port: Int, name:String) = new Url(host, port, name)
    def apply(host: String, name:String):Url = apply(host, 1099, name)
    /**
     * Keeps u's host and port and replaces only the name.
     */
    def apply(u:Url, name:String):Url = apply(u.host, u.port, name)
