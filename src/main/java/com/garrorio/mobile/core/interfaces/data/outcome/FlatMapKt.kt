package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.Outcome

/**
 * Runs the deferred outcome safely, then applies [transform] to its result.
 */
internal suspend fun <S, R> (suspend () -> Outcome<S>).flatMap(
    transform: suspend (S) -> Outcome<R>
): Outcome<R> {
    val outcome = safeOutcome { this@flatMap() }
    return outcome.flatMap(transform)
}

/**
 * Runs the deferred outcome safely, then runs the deferred outcome that [transform] builds from its result.
 */
internal suspend fun <S, R> (suspend () -> Outcome<S>).flatMapSuspend(
    transform: suspend (S) -> suspend () -> Outcome<R>
): Outcome<R> {
    val outcome = safeOutcome { this@flatMapSuspend() }
    // Both steps run in order: first the receiver, then the lambda that transform builds from its
    // result.
    return outcome.flatMap { input -> transform(input).invoke() }
}
