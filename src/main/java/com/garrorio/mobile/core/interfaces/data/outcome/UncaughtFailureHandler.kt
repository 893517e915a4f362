@file:JvmName("UncaughtFailureHandler")

package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.ApiResult
import a_plugin.ApiResult.Failure.ExceptionFailure

/**
 * Observes only exceptional failures without changing the result.
 */
suspend fun <A> ApiResult<A>.onUncaughtFailure(
    action: suspend (Throwable) -> Unit
): ApiResult<A> {
    if (this is ExceptionFailure) {
        action(exception)
    }

    // The same instance is returned so calls chain; a throw from action propagates.
    return this
}
