/*
 * Runs a suspend producer inside safeOutcome, then flatMap unwraps its inner outcome or calls and
 * returns its inner producer.
 */
package com.garrorio.mobile.core.interfaces.data.outcome

import a_plugin.Outcome

suspend fun <S> (suspend () -> Outcome<Outcome<S>>).flatten(): Outcome<S> =
    safeOutcome { this() }.flatMap { it }

suspend fun <S> (suspend () ->  Outcome<suspend () -> Outcome<S>>)
    .flattenSuspend(): Outcome<S> =
    safeOutcome { this() }.flatMap { it() }
