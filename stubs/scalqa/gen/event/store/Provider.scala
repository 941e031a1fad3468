// Stand-in for the scalqa library, which no registry serves: it holds only what this project calls.
package scalqa.gen.event.store

/** Mixed into classes that keep their listeners in an event store */
trait Provider:
  lazy val eventStore: scalqa.gen.event.Store = new scalqa.gen.event.Store
