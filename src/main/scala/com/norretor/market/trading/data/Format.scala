/*
 * Reads and writes market data as a zip with one text entry per symbol, each holding a quote
 * range. Entry names write "/" as "__" and PRN. and AUX. as PRN_. and AUX_., and load reverses
 * this to rebuild symbols. Both directions can filter by symbol, work in parallel and report
 * progress through a monitor.
 */
package com.norretor.market.trading.data

import scalqa._
import scalqa.j.{Zip, io}
import scalqa.j.vm.Memory
import scalqa.`val`.stream.custom.Event
import scalqa.`val`.stream.custom.event.Monitor
import com.norretor.market._
import com.norretor.market.symbol.range.Range

object Format {

  def load(
    f: java.io.File,
    parallel: Boolean = true,
    sf: Symbol => Boolean = \/,
    progress: Monitor = \/): Lookup[Symbol, Range] = {

    // sf sees the entry name, unescaped as below, minus its four-character ".txt" suffix. Change files
    // bypass sf here and are dropped by the next filter.
    Data((Zip.load(f, name => name == FormatSettings.SymbolChangeName || name == FormatSettings.OldChangeEventName || sf(Symbol(name.substring(0, name.length - 4).replace("__", "/").replace("PRN_.", "PRN.").replace("AUX_.", "AUX.")))) map { t =>
        // Undoes the save escaping, e.g. "BRK__A.txt" becomes "BRK/A.txt", from which the symbol
        // "BRK/A" is cut.
        val name = t._1.replace("__", "/").replace("PRN_.", "PRN.").replace("AUX_.", "AUX.")
        (name, t._2)
      } take { t =>
        t._1 != FormatSettings.SymbolChangeName && t._1 != FormatSettings.OldChangeEventName && t._1.endsWith(".txt")
      } parallelIf parallel map { t =>
        val symbol = Symbol(t._1.substring(0, t._1.length - 4))
        val s = t._2().asText.readString(Int.MaxValue)
        // An entry whose text is EMPTY, in any letter case, loads as an empty range without
        // parsing.
        val range: com.norretor.market.quote.range.Range = if (s.equalsIgnoreCase("EMPTY")) \/
        else {
          try com.norretor.market.quote.range.format.Format.read(io.Input(s))
          catch {
            case e: Throwable =>
              // Names the failing entry, then rethrows, so one bad entry aborts the whole load.
              println("Failed parsing: " + t._1)
              throw e
          }
        }
        Symbol.Range(symbol, range)
      }).stream.peekMonitor(FormatSettings.monitor(progress, "Load", f)))
  }

  def save(
    marketData: Lookup[Symbol, Range],
    file: java.io.File,
    parallel: Boolean = true,
    sf: Symbol => Boolean = \/,
    progress: Monitor = \/): Unit = {

    val timer = System.currentTimeMillis()
    Zip.save(file, (marketData.stream take { md =>
      // Only symbols that pass sf and are not empty get an entry.
      sf(md.symbol) && md.symbol.nonEmpty_?.nonEmpty
    } parallelIf parallel map { sr =>
      // E.g. "BRK/A" is stored as "BRK__A.txt".
      var name = sr.symbol.toString.replace("/", "__").replace("PRN.", "PRN_.").replace("AUX.", "AUX_.") + ".txt"
      val v = io.output.Buffer(5000)
      com.norretor.market.quote.range.format.Format.write(sr)(v)
      (name, Pro(io.Input(v.toByteArray)))
    }).stream.peekMonitor(FormatSettings.monitor(progress, "Sav", file)))

    // Elapsed time is printed only when saving took over two seconds.
    if (timer.age.ns.secs > 2) println("\nSaved in: " + ' ' + timer.age.tag)
  }

  private object FormatSettings {
    /**
     * A caller-supplied monitor is used as is; otherwise a console monitor prints start, finish
     * and, every two seconds, progress and memory in use.
     */
    def monitor(m: Monitor, action: String, f: java.io.File): Monitor = m.nonEmpty_? or (new Event {
      onBeforeFirst(_ => println(s"\n${action}ing File: " + ' ' + f.getName))
      onAfterLast((i, d) => println(s"${action}ed ${i} in " + ' ' + d.tag))
      onEvery(2.Seconds, { (i, d) =>
        val used = Memory.used.tagBrief + "B"; println(s"${i.tag}   ${d.roundTo(1.Second).tag}  ${used}")
      })
    })
    val SymbolChangeName = "#_SYMBOL_CHANGES.txt"
    val OldChangeEventName = "_CHANGESS.txt"
  }

}
