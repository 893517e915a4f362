package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.Outcome

/**
 * @receiver [Outcome] that needs to be transfered
 * @param transform failure transfer block that is only called if outcome needs one
 * @return transfered [Outcome]
 */
suspend fun <S> Outcome<S>.mapUncaughtFailure(
    transform: (Throwable) -> Any?
): Outcome<S> = when (this) {
    is Outcome.Success -> Outcome.Success(value)
    is Outcome.Failure.MappedFailure -> this
    is Outcome.Failure.ExceptionFailure -> safeOutcome { Outcome.Failure.MappedFailure(transform(exception)) }
}

/**
 * @param block produces the [Outcome] that needs to be transfered
 * @param transform failure transfer block that is only called if outcome needs one
 * @return transfered [Outcome]
 */
suspend fun <S> mapSuspendedUncaughtFailure(
    block: suspend () -> Outcome<S>,
    transform: (Throwable) -> Any?
): Outcome<S> {
    // block runs outside safeOutcome, so anything it throws reaches the caller instead of becoming
    // a failure.
    val transfer = block()
    // Only an ExceptionFailure goes through transform, wrapped in safeOutcome; a MappedFailure is
    // returned as is, and a Success is rebuilt with the same data.
    return when (transfer) {
        is Outcome.Success -> Outcome.Success(transfer.value)
        is Outcome.Failure.MappedFailure -> transfer
        is Outcome.Failure.ExceptionFailure -> safeOutcome { Outcome.Failure.MappedFailure(transform(transfer.exception)) }
    }
}
