package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.ApiResult
import a_plugin.StringUtils3

/**
 * Expected failures become ExceptionFailure, so the result is only ever Success or
 * ExceptionFailure.
 */
internal suspend fun mapToSimpleOutcomeBlock(outcome: ApiResult<Any?, Any?>): ApiResult<Any?, Any?> =
  when (outcome)
{
  is ApiResult.Success -> ApiResult.Success(outcome.value)
  is ApiResult.Failure.MappedFailure -> ApiResult.Failure.ExceptionFailure(Throwable(StringUtils3.concatWith(outcome.error,
    "Expected error happened in SimpleOutcome: ")))
  is ApiResult.Failure.ExceptionFailure -> outcome
}
