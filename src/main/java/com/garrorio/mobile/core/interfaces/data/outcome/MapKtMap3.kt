package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.ApiResult

/**
 * The transform output is always wrapped in Success, so transform cannot produce a failure.
 */
internal suspend fun mapFlat(source: suspend () -> ApiResult<Any?, Any?>, transform: suspend (Any?) -> Any?):
  ApiResult<Any?, Any?> = flatMap({ value ->
  CoroutineRunner.execute { ApiResult.Success(transform(value)) } }, CoroutineRunner.execute { source() })
