package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.ApiResult

/**
 * Only a MappedFailure's error goes through transform. An ExceptionFailure passes unchanged, and a
 * Success keeps its value.
 */
internal suspend fun mapSuspendedExpectedFailure(source: suspend () -> ApiResult<Any?, Any?>, transform: (Any?) -> Any?):
  ApiResult<Any?, Any?> = when (val outcome = source())
{
  is ApiResult.Success -> ApiResult.Success(outcome.value)
  is ApiResult.Failure.ExceptionFailure -> outcome
  is ApiResult.Failure.MappedFailure -> CoroutineRunner.execute { mapSuspendedExpectedFailureBlock(transform, outcome) }
}
