/*
 * Applies transform to a MappedFailure's error and rewraps it; any other Outcome makes the cast
 * throw ClassCastException.
 */
package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.Outcome

internal fun mapSuspendedExpectedFailureBlock(
  transform: (Any?) -> Any?,
  transfer: Outcome<Any?, Any?>): Outcome.Failure.MappedFailure<Any?>
{
  return Outcome.Failure.MappedFailure(transform((transfer as Outcome.Failure.MappedFailure).error))
}
