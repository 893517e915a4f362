package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.ApiResult

/**
 * Returns source's result as is, with no mapping or error handling.
 */
internal suspend fun mapSourceBlock(source: suspend () -> ApiResult<Any?, Any?>): ApiResult<Any?, Any?> =
  source()
