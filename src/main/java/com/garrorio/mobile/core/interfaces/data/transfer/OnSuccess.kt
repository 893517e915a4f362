/*
 * Runs a suspending action only on a successful response's value, and lets failures pass through
 * untouched.
 */
package com.garrorio.mobile.core.interfaces.data.transfer

import a_plugin.RawHttpResponse
import a_plugin.RawHttpResponse.FailureResult
import a_plugin.RawHttpResponse.SuccessResult

public suspend fun <T> RawHttpResponse<T>.onSuccess(action: suspend (T) -> Unit): RawHttpResponse<T> =
    when (this) {
        is SuccessResult -> {
            action(value)
            // Returns the same instance so that further calls can chain on it.
            this
        }
        is FailureResult -> this
    }

public suspend fun <T> (suspend () -> RawHttpResponse<T>).onSuccess(
    action: suspend (T) -> Unit
): RawHttpResponse<T> = invoke().onSuccess(action)
