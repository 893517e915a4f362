/*
 * Turns expected failures into exception failures: a MappedFailure becomes an ExceptionFailure
 * whose Throwable message is StringUtils3.concatWith applied to the error and a fixed prefix,
 * while other outcomes keep their kind.
 */
package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.Outcome
import a_plugin.StringUtils3

internal suspend fun mapToSimpleOutcomeBlock(outcome: Outcome<Any?, Any?>): Outcome<Any?, Any?> =
  when (outcome)
{
  is Outcome.Success -> Outcome.Success(outcome.value)
  is Outcome.Failure.MappedFailure -> Outcome.Failure.ExceptionFailure(Throwable(StringUtils3.concatWith(outcome.error,
    "Expected error happened in SimpleOutcome: ")))
  is Outcome.Failure.ExceptionFailure -> outcome
}
