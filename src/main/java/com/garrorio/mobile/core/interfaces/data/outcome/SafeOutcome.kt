package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.Outcome
import a_plugin.Outcome.Failure.ExceptionFailure
import java.util.concurrent.CancellationException

/*
 * Wraps arbitrary suspend execution into an [Outcome].
 */

/**
 * Executes a block and converts thrown exceptions into an
 * [Outcome.Failure.ExceptionFailure].
 *
 * Cancellation exceptions are rethrown to preserve structured concurrency.
 */
suspend fun <A> safeOutcome(
    block: suspend () -> Outcome<A>
): Outcome<A> =
    try {
        block()
    } catch (t: Throwable) {
        // Rethrown so coroutine cancellation propagates instead of being reported as an
        // ExceptionFailure.
        if (t is CancellationException) {
            throw t
        }

        // A null message is replaced by a fixed fallback text.
        ExceptionFailure(
            t,
            t.message ?: "Unknown error happened while creating Outcome"
        )
    }

/**
 * [safeOutcome] under the name its callers import.
 */
object SafeOutcome {
    @JvmStatic
    suspend fun <A> safeOutcome(block: suspend () -> Outcome<A>): Outcome<A> =
        com.garrorio.mobile.core.interfaces.data.outcome.safeOutcome(block)
}
