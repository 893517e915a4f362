package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.Outcome

// Runs the block, then hands its outcome to the matching handler.
internal suspend fun matchBlock8(block: suspend () -> Outcome, onSuccess: suspend (Any?) -> Unit, onExpectedFailure: suspend (Any?) -> Unit, onFailure: suspend (Throwable) -> Unit) {
    // The block runs once, and its outcome is awaited before any handler is chosen.
    val outcome = block()
    OutcomeMatcher.dispatch(outcome, onSuccess,
                onExpectedFailure,
                onFailure
            )
    return Unit
}
