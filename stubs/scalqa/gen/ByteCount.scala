// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.gen

/** A count of bytes */
opaque type ByteCount = Long

object ByteCount:
  def apply(bytes: Long): ByteCount                = bytes
  given Conversion[Long, ByteCount]                = apply(_)
  given Numeric[ByteCount]                         = Numeric.LongIsIntegral

  extension (b: ByteCount)
    /** Short text in 1024 based units, without the byte sign: "512", "1.5K", "12M", "3G" */
    def tagBrief: String =
      val units = "KMGTPE"
      var v = scala.math.abs(b.toDouble); var u = -1
      while v >= 1024 && u < units.length - 1 do { v /= 1024; u += 1 }
      val sign = if b < 0 then "-" else ""
      if u < 0 then sign + v.toLong
      else if v < 10 then sign + (scala.math.round(v * 10) / 10.0) + units(u)
      else sign + scala.math.round(v) + units(u)
