// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.j

/** The running JVM */
object Vm:
  /** Loads the named class anew from the class files under dir, with a fresh class loader; other classes come from the current loader */
  def reload(className: String, dir: file.Path): Class[?] =
    val parent = Thread.currentThread.getContextClassLoader
    val loader = new java.net.URLClassLoader(Array(dir.toUri.toURL), parent):
      override def loadClass(n: String, resolve: Boolean): Class[?] = getClassLoadingLock(n).synchronized {
        // The class itself and its inner classes are taken from dir first
        if n == className || n.startsWith(className + "$") then
          val c = Option(findLoadedClass(n)).getOrElse(try findClass(n) catch { case _: ClassNotFoundException => super.loadClass(n, false) })
          if resolve then resolveClass(c)
          c
        else super.loadClass(n, resolve)
      }
    loader.loadClass(className)
