@file:JvmName("OutcomeFactory")

package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.ApiResult
import a_plugin.ApiResult.Success

/*
 * Factory methods for creating [ApiResult] values from arbitrary suspend blocks.
 */

/**
 * Creates an [ApiResult] from a suspend block.
 *
 * Unless the block already returns an [ApiResult], the returned value
 * is wrapped as a successful result.
 */
suspend fun <A> from(block: suspend () -> A): ApiResult<A> =
    safeOutcome {
        // A block that already returns an ApiResult is passed through as is, so it is never
        // wrapped into a Success holding a result.
        when (val result = block()) {
            is ApiResult<*> -> {
                @Suppress("UNCHECKED_CAST")
                result as ApiResult<A>
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                result as A
                Success(result)
            }
        }
    }

/**
 * Creates an [ApiResult] from a suspend block that already returns one.
 */
suspend fun <A> fromSuspendable(block: suspend () -> ApiResult<A>): ApiResult<A> =
    safeOutcome { block() }
