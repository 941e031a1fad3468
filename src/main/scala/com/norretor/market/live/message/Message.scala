package com.norretor.market.live.message

import com.norretor.market.time.Time

/**
 * A message for the user: its type, its text and when it was made. The context tells where it comes
 * from; an account puts its name there before passing the message on.
 */
class Message(val messageType: Type, val text: String, val created: Time = Time.current) extends scalqa.gen.able.Tag with scalqa.gen.able.Doc:
  var context: String = ""

  def doc: scalqa.gen.Doc = scalqa.gen.Doc("Message") += ("type", messageType) += ("context", context) += ("text", text) += ("created", created.tag)

object Message:
  def doc(text: String): Message = new Message(Type.Doc, text)
