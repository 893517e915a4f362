/*
 * Forwards to UncaughtFailureHandler.onUncaughtFailure with two null arguments and returns its
 * result.
 */
package com.garrorio.mobile.core.interfaces.data.outcome

internal suspend fun onUncaughtStep(): Any? {
    return UncaughtFailureHandler.onUncaughtFailure(null, null)
}
