package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.ApiResult

/**
 * Valid only for a MappedFailure. Its error is transformed and nothing else is carried over.
 */
internal fun mapSuspendedExpectedFailureBlock(
  transform: (Any?) -> Any?,
  transfer: ApiResult<Any?, Any?>): ApiResult.Failure.MappedFailure<Any?>
{
  return ApiResult.Failure.MappedFailure(transform((transfer as ApiResult.Failure.MappedFailure).error))
}
