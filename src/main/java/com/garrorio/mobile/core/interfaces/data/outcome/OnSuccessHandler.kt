@file:JvmName("OnSuccessHandler")

package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.ApiResult
import a_plugin.ApiResult.Success

/**
 * Invokes a suspend side effect after a successful result.
 */
suspend fun <A> ApiResult<A>.onSuccess(
    action: suspend (A) -> Unit
): ApiResult<A> {
    // A throw from action propagates; the result itself is returned unchanged.
    if (this is Success) {
        action(value)
    }

    return this
}
