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
    /** Prints each message published for the user */
    trait Default extends Service:
      def publish(m: Message): Unit = println(m.tag)

    object Console
    object Default
