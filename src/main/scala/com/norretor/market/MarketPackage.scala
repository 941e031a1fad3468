/*
 * The package object gathers scalqa library types and objects, market domain types from the
 * subpackages, named times of day, common durations and implicit conversions under one namespace.
 * Code anywhere in com.norretor.market reaches these names without an import. The short import
 * aliases (Mo, Ba, Tm, U and the rest) are the prefixes the members below resolve through.
 * Time-of-day and duration constants are plain vals, built when the package object initializes,
 * while subpackage objects are held in lazy vals and built on first access.
 */
package com.norretor.market

import com.norretor.market.{model => Mo,live => Lv,util => U,quote => Q,symbol => S,trade => Tr,tape => Tp,ticker => Tk,account => A,order => O,position => P,time => Tm,index => Ix,base => Ba}

/**
 * Members here are visible to all code in com.norretor.market without an import.
 */
object `package` extends scalqa.j.vm.Predef.Lib:          //<<< MARKET PACKAGE

  type Stream[+A] = scalqa.`val`.Stream[A]                   //              Basic types
  /**
   * The term Stream is the companion to the Stream type above, so one name serves both as a type
   * and for construction.
   */
  val Stream      = scalqa.Val.Stream
  val /\          = scalqa.gen.request.DEFAULT

  /**
   * Short handles to the scalqa root objects; the export lines further down pull individual
   * members out of Lang and Val through them.
   */
  val Lang = scalqa.Lang
  val Val  = scalqa.Val
  val Gen  = scalqa.Gen
  val J    = scalqa.J
  val ZZ   = scalqa.ZZ

  /**
   * Mkt and M both point back to this package object, so M.Price and Mkt.Price name the same
   * member.
   */
  val Mkt  = this                                     //       Basic objects
  val M    = this
  /**
   * Method, further down, is read through T, so it comes from Trading.
   */
  val T    = Trading
  val Able = scalqa.gen.Able

  val Event = Gen.Event

  /**
   * These vals hold the companion objects, which is why the DayTime(hours=..., minutes=...) calls
   * below compile against DayTime here.
   */
  val Day       = scalqa.gen.calendar.Day              //                    Qalqa generators
  val DayTime   = scalqa.gen.time.DayTime
  val Month     = scalqa.gen.calendar.Month
  val Year      = scalqa.gen.calendar.Year
  val BigDecimal= Gen.BigDecimal
  val BigInteger= Gen.BigInteger
  val ByteCount = Gen.ByteCount
  val Percent   = Gen.Percent
  val Problem   = scalqa.`val`.result.Problem
  val Observable= Gen.Observable
  val Math      = Gen.Math
  val Ordering  = scalqa.gen.math.Ordering
  val Rounding  = scalqa.gen.math.Rounding
  val Request   = Gen.Request
  val ReversibleFunction = Gen.ReversibleFunction

  /**
   * Any code in the package that needs an Ordering[Number] picks up Ordering.number from this
   * given, with no explicit argument.
   */
  given Ordering[Number] = Ordering.number

  /**
   * Each constant is named _HH_MM after its arguments, so _09_30 is DayTime(hours=9, minutes=30);
   * each is built once and then shared.
   */
  val _00_00 = DayTime(hours=0,  minutes=0)
  val _06_00 = DayTime(hours=6,  minutes=0)
  val _08_00 = DayTime(hours=8,  minutes=0)

  val _09_10 = DayTime(hours=9,  minutes=10)
  val _09_15 = DayTime(hours=9,  minutes=15)
  val _09_20 = DayTime(hours=9,  minutes=20)
  val _09_25 = DayTime(hours=9,  minutes=25)
  val _09_30 = DayTime(hours=9,  minutes=30)
  val _09_31 = DayTime(hours=9,  minutes=31)
  val _09_32 = DayTime(hours=9,  minutes=32)
  val _09_33 = DayTime(hours=9,  minutes=33)
  val _09_34 = DayTime(hours=9,  minutes=34)
  val _09_35 = DayTime(hours=9,  minutes=35)
  val _09_40 = DayTime(hours=9,  minutes=40)
  val _09_45 = DayTime(hours=9,  minutes=45)
  val _09_50 = DayTime(hours=9,  minutes=50)
  val _09_55 = DayTime(hours=9,  minutes=55)

  val _10_00 = DayTime(hours=10, minutes=0)
  val _10_15 = DayTime(hours=10, minutes=15)
  val _10_30 = DayTime(hours=10, minutes=30)
  val _10_45 = DayTime(hours=10, minutes=45)

  val _11_00 = DayTime(hours=11, minutes=0)
  val _11_30 = DayTime(hours=11, minutes=30)

  val _12_00 = DayTime(hours=12, minutes=0)
  val _12_30 = DayTime(hours=12, minutes=30)

  val _13_00 = DayTime(hours=13, minutes=0)
  val _13_30 = DayTime(hours=13, minutes=30)

  val _14_00 = DayTime(hours=14, minutes=0)
  val _14_30 = DayTime(hours=14, minutes=30)

  val _15_00 = DayTime(hours=15, minutes=0)
  val _15_30 = DayTime(hours=15, minutes=30)
  val _15_35 = DayTime(hours=15, minutes=35)
  val _15_40 = DayTime(hours=15, minutes=40)
  val _15_45 = DayTime(hours=15, minutes=45)
  val _15_50 = DayTime(hours=15, minutes=50)
  val _15_55 = DayTime(hours=15, minutes=55)

  val _15_56 = DayTime(hours=15, minutes=56)
  val _15_57 = DayTime(hours=15, minutes=57)
  val _15_58 = DayTime(hours=15, minutes=58)
  val _15_59 = DayTime(hours=15, minutes=59)

  val _16_00 = DayTime(hours=16, minutes=0)
  val _16_30 = DayTime(hours=16, minutes=30)

  val _20_00 = DayTime(hours=20, minutes=0)
  val _22_00 = DayTime(hours=22, minutes=0)
  /**
   * This one passes hours=24, as a separate value from _00_00, which passes hours=0.
   */
  val _24_00 = DayTime(hours=24, minutes=0)

  final type Duration = Ba.Duration                          //> Common durations
  /**
   * These eager vals read the lazy Duration object declared further down, so that object is
   * initialized together with the package object.
   */
  val _100_Millis   = Duration._100_Millis
  val _250_Millis   = Duration._250_Millis
  val _500_Millis   = Duration._500_Millis
  val _1_Second     = Duration._1_Second
  val _2_Seconds    = Duration._2_Seconds
  val _3_Seconds    = Duration._3_Seconds
  val _4_Seconds    = Duration._4_Seconds
  val _5_Seconds    = Duration._5_Seconds
  val _10_Seconds   = Duration._10_Seconds
  val _15_Seconds   = Duration._15_Seconds
  val _20_Seconds   = Duration._20_Seconds
  val _30_Seconds   = Duration._30_Seconds
  val _1_Minute     = Duration._1_Minute
  val _2_Minutes    = Duration._2_Minutes
  val _5_Minutes    = Duration._5_Minutes
  val _10_Minutes   = Duration._10_Minutes
  val _15_Minutes   = Duration._15_Minutes
  val _30_Minutes   = Duration._30_Minutes
  val _1_Hour       = Duration._1_Hour
  val _1_Day        = Duration._1_Day

  export Lang.{Ref, Char, Float, Byte, Raw, Int, Short, Array, Double, Any, Long, Opaque, String, Boolean}   //         Language shortcuts

  export Val.{Pro, Pack, Lookup, Promise, Range, Idx, Buffer, Opt, Collection}                             //           Qalqa shortcuts

  /**
   * Each of these wraps its argument in a util.lib library object, which adds members to the
   * value. All but lzzPriceRangeLibrary are implicit conversions.
   */
  implicit inline def lzzStringLibrary(inline value: String): U.lib.StringLibrary = U.lib.StringLibrary(value)

  /**
   * Here value is not an inline parameter, so the argument expression is evaluated once and bound
   * before the wrapper is built; the String conversion above substitutes its expression instead.
   */
  implicit inline def lzzDayLibrary(value: Day): U.lib.DayLibrary = U.lib.DayLibrary(value)
  /**
   * Conversions on Day.type apply to the companion itself, so calls like Day.member can reach the
   * members of DayLibrary.Object.
   */
  implicit inline def lzzDayObjectLibrary(inline value: Day.type): U.lib.DayLibrary.Object = U.lib.DayLibrary.Object(value)

  implicit inline def lzzDayTimeLibrary(value: DayTime): U.lib.DayTimeLibrary = U.lib.DayTimeLibrary(value)
  implicit inline def lzzDayTimeObjectLibrary(inline value: DayTime.type): U.lib.DayTimeLibrary.Object = U.lib.DayTimeLibrary.Object(value)

  /**
   * Long has two conversions, TimeLibrary here and LongLibrary below; for a member Long lacks, the
   * compiler tries each of them.
   */
  implicit inline def lzzTimeLibrary(value: Long): U.lib.TimeLibrary = U.lib.TimeLibrary(value)

  implicit inline def lzzLongLibrary(inline value: Long): U.lib.LongLibrary = U.lib.LongLibrary(value)
  implicit inline def lzzIntLibrary(inline value: Int): U.lib.IntLibrary = U.lib.IntLibrary(value)
  implicit inline def lzzDoubleLibrary(inline value: Double): U.lib.DoubleLibrary = U.lib.DoubleLibrary(value)
  implicit inline def lzzMonthObjectLibrary(inline value: Month.type): U.lib.MonthLibrary.Object = U.lib.MonthLibrary.Object(value)

  /**
   * Use it as lzzPriceRangeLibrary(r).member; because range is inline, the range expression is
   * substituted at each call site.
   */
  inline def lzzPriceRangeLibrary(inline range: Range[Price]): U.lib.PriceRangeLibrary = U.lib.PriceRangeLibrary(range)
  /**
   * Any Stream[A], whatever its element type, gains the StreamLibrary members, and A carries
   * through to the wrapper.
   */
  implicit inline def lzzStreamLibrary[A](value: Stream[A]): U.lib.StreamLibrary[A] = U.lib.StreamLibrary(value)
  
  export scalqa.j.vm.Predef.givenLib

  export com.norretor.market.util.Request.Predef.*

  /**
   * Each lazy val runs its right-hand side on first access only, so loading the package object
   * does not initialize the subpackage objects.
   */
  lazy val Given      = Gen.Given             //               Lazily initialized objects
  lazy val Doc        = Gen.Doc
  lazy val Void       = Gen.Void
  lazy val Fx         = scalqa.Fx
  lazy val Model      = Mo.Model
  lazy val Live       = Lv.Live
  lazy val Util       = U.Util
  lazy val Quote      = Q.Quote
  lazy val Symbol     = S.Symbol
  lazy val Trade      = Tr.Trade
  lazy val Tape       = Tp.Tape
  lazy val Ticker     = Tk.Ticker
  lazy val Account    = A.Account
  lazy val Order      = O.Order
  lazy val Position   = P.Position
  lazy val Time       = Tm.Time
  lazy val Index      = Ix.Index
  lazy val Market     = Ba.Market
  lazy val Period     = Tm.period.Period

  final type Amount   = Ba.Amount                      //                     Naming shortcuts
  final type Country  = Ba.Country
  final type Currency = Ba.Currency
  final type Exchange = Ba.Exchange
  final type Side     = Ba.Side
  final type Lots     = Ba.Lots
  final type Price    = Ba.Price
  final type Qnty     = Ba.Qnty

  /**
   * The names match the type aliases above, so Price works both as a type and as the value that
   * reaches the Ba.Price companion members.
   */
  lazy val Amount     = Ba.Amount
  lazy val Country    = Ba.Country
  lazy val Currency   = Ba.Currency
  lazy val Duration   = Ba.Duration
  lazy val Exchange   = Ba.Exchange
  lazy val Side       = Ba.Side
  lazy val Lots       = Ba.Lots
  lazy val Price      = Ba.Price
  lazy val Qnty       = Ba.Qnty

  lazy val Method     = T.Method

  lazy val Rmi        = U.rmi.Rmi

  type Time       = Tm.Time
  type Period     = Tm.period.Period
  type Day        = scalqa.gen.calendar.Day
  type DayTime    = scalqa.gen.time.DayTime
  type Month      = scalqa.gen.calendar.Month
  type Year       = scalqa.gen.calendar.Year
  type Doc        = scalqa.gen.Doc
  type Void       = scalqa.gen.Void
  type ByteCount  = scalqa.gen.ByteCount
  type Symbol     = S.Symbol
  type Quote      = Q.Quote
  type Market     = Ba.Market
  type Ticker     = Tk.Ticker
  type Tape       = Tp.Tape
  type Trade      = Tr.Trade
  type Position   = P.Position
  type Volume     = Ba.Volume
  /**
   * This is the type lzzPriceRangeLibrary accepts.
   */
  type PriceRange = Range[Price]
  /**
   * With this alias ~[Trade] reads as Stream[Trade].
   */
  type ~[+A]      = Stream[A]
  /** Milliseconds, as time lines count them */
  type Millis     = Long
  type Txt        = String

  /** Nanoseconds in each unit */
  object NanosPer:
    /**
     * Each unit is the next smaller one times its ratio: Minute = 60 × 1,000,000,000 =
     * 60,000,000,000, and Hour = 60 × Minute = 3,600,000,000,000. That exceeds the Int maximum of
     * about 2.1 billion, hence the L suffixes.
     */
    val Hour   = 3600000000000L
    val Minute = 60000000000L
    val Second = 1000000000L
    /**
     * Multiply Millis by this to get nanoseconds; 250 ms × 1,000,000 = 250,000,000 ns.
     */
    val Milli  = 1000000L
