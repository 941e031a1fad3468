package com.norretor.market

import org.junit.jupiter.api.Test

/** The scratch programs start and end without an error. */
class BuildTest:
  @Test def scratchProgramsRun(): Unit =
    model.tape.x.zTest.main(Array())
    quote.range.x.sample.zTest.main(Array())
    index.zTest.main(Array())
    live.account.zTest.main(Array())
    time.line.as.zTest.main(Array())
