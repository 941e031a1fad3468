/*
 * Named trading methods, each pairing a buy plan with a sell plan and registering itself at
 * construction in a registry keyed by upper-cased id. logic combines both plans into a Logic for
 * one position. reload replaces both plan instances with newly loaded copies of their classes.
 */
package com.norretor.market
package trading

import com.norretor.market.position.Position
import com.norretor.market.symbol.Symbol
import com.norretor.market.trading.method.{buy, sell, Logic}
import com.norretor.market.trading.method.z.SampleLogic
import scalqa.gen.request.VOID
import scalqa.j.Vm
import scalqa.j.file.Path
import scalqa.`val`.{Pro, Stream}
import scalqa.`val`.lookup.Mutable

class Method(val id: String, val side: base.Side, var buyPlan: buy.Plan, var sellPlan: sell.Plan, val filter: Symbol => Boolean) extends scalqa.gen.able.Tag, scalqa.gen.able.Doc:
  // Registers during construction, so a second id that differs only in case fails the assert in
  // register.
  Method.register(this)

  def this(id: String, b: buy.Plan, s: sell.Plan, f: Symbol => Boolean = VOID) = this(id, Side.Buy, b, s, f)

  final def logic(p: Position, m: Method, r: Pro[Parameter]): Logic = new Logic(this, p, Method.Buy.Plan.logic(buyPlan, p, m, r), Method.Sell.Plan.logic(sellPlan, p, m, r))

  def reload: Unit =
    // Loads the class by name from a fixed directory and calls its no-argument constructor, so
    // each plan class needs one.
    def load(c: Class[?]): Any = Vm.reload(c.getName, Path("C:", "#DM", "#wrk", "sbt", "product", "bin")).getDeclaredConstructor().newInstance()
    if this != Method.Manual && this != Method.Sample then // do not reload fundamental methods
      buyPlan = load(buyPlan.getClass).asInstanceOf[buy.Plan]
      sellPlan = load(sellPlan.getClass).asInstanceOf[sell.Plan]

  def doc: scalqa.gen.Doc =
    val d = Doc(this)
    d.add("id", id)
    d

object Method:
  lazy val void: Method = method.z.Manual.MethodInstance // method used as the void value
  implicit def implicitRequest(v: VOID): Method = void

  /**
   * Lazy, so the map is created on first registration, whatever the initialization order.
   */
  private lazy val _methods: Mutable[String, Method] = Mutable[String, Method]()
  def register(m: Method): Unit =
    val id = m.id.toUpperCase
    assert(_methods.getOpt(id).isEmpty)
    _methods.put(id, m)
  /**
   * Upper-cases the name just as register does, so "sample" finds Sample.
   */
  def apply(name: String): Method = _methods.get(name.toUpperCase)
  def stream: Stream[Method] = _methods.stream

  val Logic = com.norretor.market.trading.method.Logic

  val Manual: Method = method.z.Manual.MethodInstance
  val Sample = new Method("Sample", SampleLogic.Buy(), SampleLogic.Sell())
  val Sample2 = new Method("Sample2", SampleLogic.Buy(), SampleLogic.Sell())
  val Sample3 = new Method("Sample3", SampleLogic.Buy(), SampleLogic.Sell())

  object Buy:
    val Plan = com.norretor.market.trading.method.buy.Plan

  object Sell:
    val Plan = com.norretor.market.trading.method.sell.Plan
