// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.gen.event

/** Thrown from a scheduled job to stop its repetition */
object CancelRequest extends RuntimeException("CancelRequest", null, false, false)
