package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.ApiResult

/**
 * Runs the block and collapses the nested result into a single level.
 */
suspend fun <E, S> (suspend () -> ApiResult<E, ApiResult<E, S>>).flatten(): ApiResult<E, S> =
    safeOutcome { this() }.flatMap { it }

suspend fun <E, S> (suspend () ->  ApiResult<E, suspend () -> ApiResult<E, S>>)
    .flattenSuspend(): ApiResult<E, S> =
    safeOutcome { this() }.flatMapSuspend { it }
