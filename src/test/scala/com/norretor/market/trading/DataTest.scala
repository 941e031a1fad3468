/*
 * Checks saving and loading the market data archive, a zip file with one entry per symbol in the
 * quote text format. content turns loaded data into a map from symbol to rows and checks that each
 * range carries the symbol it is stored under. The tests build Data through a Buffer or directly,
 * save it into a temporary directory and compare what load returns, including archives written by
 * hand with zip.
 */
package com.norretor.market
package trading

import org.junit.jupiter.api.Test
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path
import java.util.zip.{ZipEntry, ZipOutputStream}
import scalqa.`val`.Stream
import scalqa.lang.int.g.{Range => IntRange}
import com.norretor.market.symbol.range.Range
import com.norretor.market.symbol.range.x.Sample.{Small, Medium}
import com.norretor.market.trading.data.{Buffer, Data, Format}

/** The market data archive */
class DataTest:
  def rows(r: quote.range.Range): List[String] = (0 until r.size).toList.map(i =>
    f"${r.start(i).tag} ${r.duration(i).id} ${r.open(i)}%.4f ${r.high(i)}%.4f ${r.low(i)}%.4f ${r.close(i)}%.4f ${r.volume(i)}%.2f")
  def content(l: scalqa.`val`.Lookup[Symbol, Range]): Map[Symbol, List[String]] =
    l.pair_Stream.toList.map((s, r) => { assertEquals(s, r.symbol); s -> rows(r) }).toMap
  def zip(f: java.io.File, entries: (String, String)*): java.io.File =
    val out = new ZipOutputStream(new java.io.FileOutputStream(f))
    for (n, t) <- entries do { out.putNextEntry(new ZipEntry(n)); out.write(t.getBytes); out.closeEntry() }
    out.close()
    f

  @Test def buffersSavesAndLoadsAnArchive(@TempDir dir: Path): Unit =
    val b = new Buffer
    val n = Small.size
    // Small goes in as two pieces with Medium between them, indexes 0 to 7 and 8 to the end, and
    // the buffer joins them back into one Small range.
    b.add(Stream(Range(Small.symbol, Small.take(new IntRange(0, 8))), Medium, Range(Small.symbol, Small.take(new IntRange(8, n - 8)))))
    b.compact()
    val data = b.discharge
    val expected = Map(Small.symbol -> rows(Small), Medium.symbol -> rows(Medium))
    assertEquals(expected, content(data))
    val f = dir.resolve("md.zip").toFile
    Format.save(data, f)
    assertEquals(expected, content(Format.load(f)))

  @Test def namesFiltersAndSpecialEntries(@TempDir dir: Path): Unit =
    val odd = List("BRK/B.n", "PRN.n", "AUX.y").map(s => Range(Symbol(s), Small))
    val f = dir.resolve("md.zip").toFile
    val empty = Range(Symbol.AAPL, quote.range.Range.void)
    // The save filter leaves out Medium, the void symbol is dropped as well, and the empty AAPL
    // range is still saved.
    Format.save(Data(Stream.fromIterable(Range(Symbol.void, Small) :: Medium :: empty :: odd)), f, sf = _ != Medium.symbol)
    val names = { val z = new java.util.zip.ZipFile(f); try z.stream.map(_.getName).toArray.toList.map(_.toString) finally z.close() }
    // Four entries: the three odd symbols and AAPL.
    assertEquals(4, names.size)
    // Stored names hold no slash and do not start with PRN. or AUX., yet loading gives back the
    // original symbols.
    assertTrue(names.forall(n => !n.contains("/") && !n.startsWith("PRN.") && !n.startsWith("AUX.")), names.toString)
    assertEquals(odd.map(r => r.symbol -> rows(Small)).toMap + (Symbol.AAPL -> Nil), content(Format.load(f)))
    // A filter at load time keeps only the first odd symbol.
    assertEquals(Map(odd(0).symbol -> rows(Small)), content(Format.load(f, sf = _ == odd(0).symbol)))
    val text = com.norretor.market.quote.range.format.Format(Small)
    // Entries whose names start with # or _ are skipped on load, and an entry holding the text
    // empty loads as an empty range.
    val g = zip(dir.resolve("g.zip").toFile, "#_SYMBOL_CHANGES.txt" -> "x", "_CHANGESS.txt" -> "x", "MSFT.n.txt" -> text, "AAPL.n.txt" -> "empty")
    assertEquals(Map(Symbol.MSFT -> rows(Small), Symbol.AAPL -> Nil), content(Format.load(g)))

  @Test def aBadEntryAbortsTheLoad(@TempDir dir: Path): Unit =
    val g = zip(dir.resolve("g.zip").toFile, "AAPL.n.txt" -> "^1m\n@2007-08\n@8-6\n1031,24.3;1\n1030,24.3;1\n")
    // One entry with a time that goes backward makes the whole load throw instead of returning the
    // other entries.
    assertThrows(classOf[IllegalStateException], () => Format.load(g))
