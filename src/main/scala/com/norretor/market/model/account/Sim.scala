/*
 * Simulated account model joining model account Base with account.Sim.
 */
package com.norretor.market.model.account

import com.norretor.market.*;

abstract class Sim extends model.account.Base, account.Sim
