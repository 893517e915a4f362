/*
 * Maps only expected failures: a Success is rebuilt with its value, an ExceptionFailure is
 * returned unchanged, and a MappedFailure's error goes through transform via
 * CoroutineRunner.execute.
 */
package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.Outcome

internal suspend fun mapSuspendedExpectedFailure(source: suspend () -> Outcome<Any?, Any?>, transform: (Any?) -> Any?):
  Outcome<Any?, Any?> = when (val outcome = source())
{
  is Outcome.Success -> Outcome.Success(outcome.value)
  is Outcome.Failure.ExceptionFailure -> outcome
  is Outcome.Failure.MappedFailure -> CoroutineRunner.execute { mapSuspendedExpectedFailureBlock(transform, outcome) }
}
