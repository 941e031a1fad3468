package com.norretor.market.live.message

/**
 * Takes the messages meant for the user.
 */
trait Service:
  def publish(m: Message): Unit

/**
 * Default is the service that tapes and accounts mix in; Console is only a name.
 */
object Service:
    /** Keeps every message published, in order, for listeners of the list */
    trait Default extends Service:
      lazy val messages: scalqa.`val`.idx.ObservableMutable.X.Basic[Message] = new scalqa.`val`.idx.ObservableMutable.X.Basic[Message]
      def publish(m: Message): Unit = messages.add(m)

    object Console
    object Default
