package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.ApiResult

/**
 * The caller must pass a MappedFailure, because any other result makes the cast throw.
 */
internal fun mapExpectedFailureBlock(
  transform: (Any?) -> Any?,
  thisResult: ApiResult<Any?, Any?>): ApiResult.Failure.MappedFailure<Any?>
{
  return ApiResult.Failure.MappedFailure(transform((thisResult as ApiResult.Failure.MappedFailure).error))
}
