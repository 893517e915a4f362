/*
 * Converts the value carried by a RawHttpResponse while keeping its success or failure state, for
 * a response in hand or for a suspend call producing one, always inside safeTransfer.
 */
package com.garrorio.mobile.core.interfaces.data.transfer

import a_plugin.RawHttpResponse.FailureResult
import a_plugin.RawHttpResponse
import a_plugin.RawHttpResponse.SuccessResult
import a_plugin.fromThrowable

suspend inline fun <I, O> RawHttpResponse<I>.map(
    crossinline transform: suspend (I) -> O
): RawHttpResponse<O> =

    safeTransfer {

        when (this) {

            is SuccessResult ->
                SuccessResult(transform(value))

            is FailureResult ->
                fromThrowable(throwable)
        }
    }

suspend inline fun <I, O> (suspend () -> RawHttpResponse<I>).map(
    crossinline transform: suspend (I) -> O
): RawHttpResponse<O> =

    safeTransfer {

        // The call is invoked once, inside safeTransfer, before its result is matched.
        when (val result = this()) {

            is SuccessResult ->
                SuccessResult(transform(result.value))

            is FailureResult ->
                fromThrowable(result.throwable)
        }
    }

// Keeps the success or failure state but drops the carried value.
suspend fun <I> RawHttpResponse<I>.mapUnit(): RawHttpResponse<Unit> =

    safeTransfer { map { Unit } }

/**
 * Invokes the call, then maps the returned response to Unit.
 */
suspend fun <I> (suspend () -> RawHttpResponse<I>).mapUnit(): RawHttpResponse<Unit> =

    safeTransfer { this().map { Unit } }
