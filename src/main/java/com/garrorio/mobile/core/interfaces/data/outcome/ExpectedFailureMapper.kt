@file:JvmName("ExpectedFailureMapper")

package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.ApiResult
import a_plugin.ApiResult.Failure.ExceptionFailure
import a_plugin.ApiResult.Failure.MappedFailure
import a_plugin.ApiResult.Success

/**
 * Maps only expected failures while preserving:
 *
 * - successful values
 * - exceptional failures
 *
 * Expected failures become the input to the transform.
 */
suspend fun <A> ApiResult<A>.mapExpectedFailure(
    transform: (Any) -> ApiResult<A>
): ApiResult<A> =
    when (this) {
        is Success ->
            this

        is ExceptionFailure ->
            this

        is MappedFailure ->
            safeOutcome {
                // Success and ExceptionFailure never reach transform; a throw from transform
                // becomes an ExceptionFailure.
                transform(value)
            }
    }
