package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.ApiResult

/**
 * Runs [transform] on the value of a successful outcome; failures are passed through.
 */
internal suspend fun <E, S, R> ApiResult<S, E>.flatMap(
    transform: suspend (S) -> ApiResult<R, E>
): ApiResult<R, E> {
    // A failure is returned as is, so transform is never called for it; only a success value
    // reaches transform.
    return when (this) {
        is ApiResult.Success -> safeOutcome { transform(value) }
        is ApiResult.Failure -> this
    }
}

/**
 * Runs the deferred outcome safely, then applies [transform] to its result.
 */
internal suspend fun <E, S, R> (suspend () -> ApiResult<S, E>).flatMap(
    transform: suspend (S) -> ApiResult<R, E>
): ApiResult<R, E> {
    val outcome = safeOutcome { this@flatMap() }
    return OutcomeTransforms.flatMap(transform, outcome)
}

/**
 * Runs the deferred outcome safely, then runs the deferred outcome that [transform] builds from its result.
 */
internal suspend fun <E, S, R> (suspend () -> ApiResult<S, E>).flatMapSuspend(
    transform: suspend (S) -> suspend () -> ApiResult<R, E>
): ApiResult<R, E> {
    val outcome = safeOutcome { this@flatMapSuspend() }
    // Both steps run in order: first the receiver, then the lambda that transform builds from its
    // result.
    return OutcomeTransforms.flatMap(
        { input -> transform(input).invoke() },
        outcome
    )
}
