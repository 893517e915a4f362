@file:JvmName("ExpectedFailureMapper")

package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.Outcome
import a_plugin.Outcome.Failure.ExceptionFailure
import a_plugin.Outcome.Failure.MappedFailure
import a_plugin.Outcome.Success

/**
 * Maps only expected failures while preserving:
 *
 * - successful values
 * - exceptional failures
 *
 * Expected failures become the input to the transform.
 */
suspend fun <A> Outcome<A>.mapExpectedFailure(
    transform: (Any?) -> Outcome<A>
): Outcome<A> =
    when (this) {
        is Success ->
            this

        is ExceptionFailure ->
            this

        is MappedFailure ->
            safeOutcome {
                // Success and ExceptionFailure never reach transform; a throw from transform
                // becomes an ExceptionFailure.
                transform(error)
            }
    }
