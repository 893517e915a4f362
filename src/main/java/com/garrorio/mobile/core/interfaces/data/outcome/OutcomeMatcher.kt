@file:JvmName("OutcomeMatcher")

package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.Outcome
import a_plugin.Outcome.Failure.ExceptionFailure
import a_plugin.Outcome.Failure.MappedFailure
import a_plugin.Outcome.Success

/*
 * Pattern-matching helpers for [Outcome].
 */

/**
 * Dispatches one of the possible [Outcome] states to a suspend handler.
 */
suspend fun <A> Outcome<A>.dispatch(
    onSuccess: suspend (A) -> Unit,
    onMapped: suspend (Any?) -> Unit,
    onException: suspend (Throwable) -> Unit
) {
    // Exceptions thrown by a handler are not caught here and propagate to the caller.
    when (this) {
        is Success ->
            onSuccess(value)

        is MappedFailure ->
            onMapped(error)

        is ExceptionFailure ->
            onException(exception)
    }
}

/**
 * Runs the block and dispatches its result; failures reach [onFailure]
 * with either the mapped value or the exception.
 */
suspend fun <A> (suspend () -> Outcome<A>).match(
    onSuccess: suspend (A) -> Unit,
    onFailure: suspend (Any?, Throwable?) -> Unit
) {
    // The block runs outside safeOutcome, so a throw from it reaches the caller, not onFailure.
    // onFailure gets (value, null) for a mapped failure and (null, exception) otherwise.
    when (val result = invoke()) {
        is Success ->
            onSuccess(result.value)

        is MappedFailure ->
            onFailure(result.error, null)

        is ExceptionFailure ->
            onFailure(null, result.exception)
    }
}
