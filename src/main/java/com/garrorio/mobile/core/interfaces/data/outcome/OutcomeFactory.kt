package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.Outcome
import a_plugin.Outcome.Success

/*
 * Factory methods for creating [Outcome] values from arbitrary suspend blocks.
 */

/**
 * Creates an [Outcome] from a suspend block.
 *
 * Unless the block already returns an [Outcome], the returned value
 * is wrapped as a successful result.
 */
suspend fun <A> from(block: suspend () -> A): Outcome<A> =
    safeOutcome {
        // A block that already returns an Outcome is passed through as is, so it is never
        // wrapped into a Success holding a result.
        when (val result = block()) {
            is Outcome<*> -> {
                @Suppress("UNCHECKED_CAST")
                result as Outcome<A>
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                result as A
                Success(result)
            }
        }
    }

/**
 * Creates an [Outcome] from a suspend block; its return value is wrapped as Success.
 */
suspend fun <A> fromSuspendable(block: suspend () -> A): Outcome<A> =
    safeOutcome { Success(block()) }

/**
 * The factory functions under the name their callers import: Java callers call them statically.
 */
object OutcomeFactory {
    @JvmStatic
    suspend fun <A> fromSuspendable(block: suspend () -> A): Outcome<A> =
        com.garrorio.mobile.core.interfaces.data.outcome.fromSuspendable(block)

    @JvmStatic
    suspend fun <A, B> flatMap(transform: suspend (A) -> Outcome<B>, outcome: Outcome<A>): Outcome<B> =
        outcome.flatMap(transform)
}
