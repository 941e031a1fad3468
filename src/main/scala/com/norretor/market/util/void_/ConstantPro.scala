package com.norretor.market.util.void_

import scalqa.*
import scalqa.gen.Void

class ConstantPro   [A] extends Void, Pro.ObservableMutable.X.Base[A]:
    // the value is set once here; later updates are ignored
    def this(v: A) = { this(); super.update(v) }
    /**
     * The auxiliary constructor calls super.update, so it alone can set the value.
     */
    override def update(v: A): Unit = ()
