/*
 * Lifecycle states of a live order, plus predicates grouping them into submittable, pending,
 * active and closed sets that callers test instead of comparing individual cases.
 */
package com.norretor.market.live.order

import scalqa.gen.util.EnumCompanion

enum Status:
  case Default, Updated, PendingCreate, PendingUpdate, PendingCancel, Submitted, ClosedFilled, ClosedCancelled, ClosedDisposed

  def isNew: Boolean = this == Status.Default
  def isUpdated: Boolean = this == Status.Updated
  def isPendingCreate: Boolean = this == Status.PendingCreate
  def isPendingUpdate: Boolean = this == Status.PendingUpdate
  def isPendingCancel: Boolean = this == Status.PendingCancel
  def isSubmitted: Boolean = this == Status.Submitted
  def isClosedFilled: Boolean = this == Status.ClosedFilled
  def isClosedCancelled: Boolean = this == Status.ClosedCancelled
  def isClosedDisposed: Boolean = this == Status.ClosedDisposed
  /**
   * Only Default and Updated may be submitted, so any pending, submitted or closed order is
   * excluded.
   */
  def isSubmittable: Boolean = isNew || isUpdated
  def notClosed: Boolean = !isClosed
  def isClosed: Boolean = isClosedFilled || isClosedCancelled || isClosedDisposed
  /**
   * Active covers Updated, every pending state and Submitted; for example, Updated counts as
   * active even though it has not been submitted yet.
   */
  def isActive: Boolean = !isNew && !isClosed
  def isPending: Boolean = isPendingCreate || isPendingUpdate || isPendingCancel

object Status extends EnumCompanion[Status]
