package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.Outcome
import a_plugin.Outcome.Failure.ExceptionFailure
import a_plugin.Outcome.Failure.MappedFailure
import a_plugin.Outcome.Success

/*
 * Transformation utilities for [Outcome].
 */

/**
 * Transforms a successful value into another Outcome.
 */
suspend fun <A, B> Outcome<A>.flatMap(transform: suspend (A) -> Outcome<B>): Outcome<B> =
    when (this) {
        is Success ->
            safeOutcome { transform(value) }

        is MappedFailure ->
            this

        is ExceptionFailure ->
            this
    }

/**
 * Transforms only a successful value.
 */
suspend fun <A, B> Outcome<A>.map(transform: suspend (A) -> B): Outcome<B> =
    when (this) {
        is Success ->
            safeOutcome {
                // A throw from transform is caught by safeOutcome and returned as an
                // ExceptionFailure rather than escaping; failures never reach transform.
                Success(transform(value))
            }

        is MappedFailure ->
            this

        is ExceptionFailure ->
            this
    }

/**
 * Converts a successful result to [Unit].
 */
suspend fun <A> Outcome<A>.mapUnit(): Outcome<Unit> =
    map { Unit }

/**
 * The transformations under the name their callers import, the outcome last.
 */
object OutcomeTransforms {
    @JvmStatic
    suspend fun <A, B> flatMap(transform: suspend (A) -> Outcome<B>, outcome: Outcome<A>): Outcome<B> =
        outcome.flatMap(transform)

    @JvmStatic
    suspend fun <A, B> map(transform: suspend (A) -> B, outcome: Outcome<A>): Outcome<B> =
        outcome.map(transform)
}
