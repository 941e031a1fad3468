/*
 * Sorts user messages into Doc, Warning or Error, with one test per kind and a display color for
 * each.
 */
package com.norretor.market.live.message

enum Type:
  case Doc, Warning, Error

  def isInfo: Boolean = this == Type.Doc
  def isWarning: Boolean = this == Type.Warning
  def isError: Boolean = this == Type.Error

  /**
   * The match lists every case, so a new case needs its own color here.
   */
  def color: scalqa.fx.scene.paint.Color = this match
    case Type.Doc => scalqa.fx.scene.paint.Color(_root_.javafx.scene.paint.Color.GREEN)
    case Type.Warning => scalqa.fx.scene.paint.Color(_root_.javafx.scene.paint.Color.BLUE)
    case Type.Error => scalqa.fx.scene.paint.Color(_root_.javafx.scene.paint.Color.RED)

object Type extends scalqa.gen.util.EnumCompanion[Type]
