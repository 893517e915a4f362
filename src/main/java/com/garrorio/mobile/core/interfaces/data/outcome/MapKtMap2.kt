package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.ApiResult

/**
 * The caller must pass a Success, or the cast throws ClassCastException.
 */
internal suspend fun mapSuccessBlock(
  transform: suspend (Any?) -> Any?,
  thisResult: ApiResult<Any?, Any?>): ApiResult.Success<Any?>
{
  return ApiResult.Success(transform((thisResult as ApiResult.Success).value))
}
