@file:JvmName("UncaughtFailureHandler")

package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.Outcome
import a_plugin.Outcome.Failure.ExceptionFailure

/**
 * Observes only exceptional failures without changing the result.
 */
suspend fun <A> Outcome<A>.onUncaughtFailure(
    action: suspend (Throwable) -> Unit
): Outcome<A> {
    if (this is ExceptionFailure) {
        action(exception)
    }

    // The same instance is returned so calls chain; a throw from action propagates.
    return this
}
