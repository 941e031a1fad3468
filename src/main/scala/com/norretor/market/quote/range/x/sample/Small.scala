/*
 * Holds a small fixed sample of quote data as text, which J.Input reads and Buffer then wraps, so
 * other code can use it as sample input.
 */
package com.norretor.market.quote.range.x.sample

import com.norretor.market.quote.bar.buffer.Buffer
import com.norretor.market.J

/**
 * Like any Scala object, it is built once, on first use.
 */
object Small extends Buffer(J.Input(
	"^1s\n" +
	"@2012-05\n" +
	"@5-17\n" +
	"0930,38.75,1,2,3;10\n" +
	"\t11,38.76;1\n" +
	"\t13,38.74;1\n" +
	"\t20,38.74!1\n" +
	"0931,38.75;1\n" +
	"\t34,38.76;1\n" +
	"0933,38.75;1\n" +
	"\t20,38.75;1\n" +
	"\t30,38.75;1\n" +
	"0934,38.64,1,100000,3;1\n" +
	"093534,38.63,1,2,3:1\n" +
	"\t53,38.67,1,2,3;1\n" +
	"0938,38.63;3.3\n" +
	"\t36,38.63;1\n" +
	"0939,38.6;1\n" +
	"0941,38.58;2\n" +
	"\t06,38.6;1\n"
))
