@file:JvmName("OnSuccessHandler")

package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.Outcome
import a_plugin.Outcome.Success

/**
 * Invokes a suspend side effect after a successful result.
 */
suspend fun <A> Outcome<A>.onSuccess(
    action: suspend (A) -> Unit
): Outcome<A> {
    // A throw from action propagates; the result itself is returned unchanged.
    if (this is Success) {
        action(value)
    }

    return this
}
