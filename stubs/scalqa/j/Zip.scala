// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.j

import java.util.zip.{ZipEntry, ZipFile, ZipOutputStream}
import scalqa.\/
import scalqa.`val`.{Opt, Pro, Stream}

/** Zip files: entries as names with inputs */
object Zip:
  /** Lazily streams the file entries whose names are accepted; each entry's bytes are read when the stream reaches it, and each call of its Pro gives a fresh input over them */
  def load(file: java.io.File, accept: String => Boolean): Stream[(String, Pro[io.Input.Bytes])] = new Stream[(String, Pro[io.Input.Bytes])]:
    private var zip: ZipFile = null
    private var entries: java.util.Enumeration[? <: ZipEntry] = null
    def read_Opt: Opt[(String, Pro[io.Input.Bytes])] =
      if entries == null then { zip = new ZipFile(file); entries = zip.entries }
      while zip != null && entries.hasMoreElements do
        val e = entries.nextElement
        if !e.isDirectory && accept(e.getName) then
          val in = zip.getInputStream(e)
          val bytes = try in.readAllBytes() finally in.close()
          return (e.getName, new Pro[io.Input.Bytes] { def apply() = io.Input(bytes) })
      if zip != null then { zip.close(); zip = null }
      \/

  /** Writes the file with one entry per element, in stream order */
  def save(file: java.io.File, entries: Stream[(String, Pro[io.Input])]): Unit =
    val out = new ZipOutputStream(new java.io.BufferedOutputStream(new java.io.FileOutputStream(file)))
    try entries.foreach { (name, p) =>
      out.putNextEntry(new ZipEntry(name))
      val in = p()
      try in.transferTo(out) finally in.close()
      out.closeEntry()
    }
    finally out.close()
