package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.ApiResult

/**
 * The block runs inside safeOutcome, and its return value is wrapped as Success.
 */
suspend fun <E, S> from(block: suspend () -> S): ApiResult<E, S> = safeOutcome { ApiResult.Success(block()) }

suspend fun <E, S> fromSuspendable(block: suspend () -> S): ApiResult<E, S> = safeOutcome { ApiResult.Success(block()) }
