/*
 * Wraps the transformed error of a failure in a new MappedFailure; the input must be a
 * MappedFailure, or the cast throws.
 */
package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.Outcome

internal fun mapExpectedFailureBlock(
  transform: (Any?) -> Any?,
  thisResult: Outcome<Any?, Any?>): Outcome.Failure.MappedFailure<Any?>
{
  return Outcome.Failure.MappedFailure(transform((thisResult as Outcome.Failure.MappedFailure).error))
}
