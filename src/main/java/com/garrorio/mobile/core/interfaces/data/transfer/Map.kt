package com.garrorio.mobile.core.interfaces.data.transfer

import plugin.ErrorResult4
import a_plugin.RawHttpResponse
import a_plugin.SuccessResult4
import plugin.fromThrowable

/**
 * transform runs only on a success; a failure skips it and its throwable is rebuilt as a response
 * of the new type.
 */
suspend inline fun <I, O> RawHttpResponse<I>.map(
    crossinline transform: suspend (I) -> O
): RawHttpResponse<O> =

    TransferHelpers.safeTransfer {

        when (this) {

            is SuccessResult4 ->
                SuccessResult4(transform(value))

            is ErrorResult4 ->
                throwable.fromThrowable()
        }
    }

suspend inline fun <I, O> (suspend () -> RawHttpResponse<I>).map(
    crossinline transform: suspend (I) -> O
): RawHttpResponse<O> =

    TransferHelpers.safeTransfer {

        // The request is invoked once here, inside safeTransfer, so the call and transform run
        // under the same wrapper.
        when (val result = this()) {

            is SuccessResult4 ->
                SuccessResult4(transform(result.value))

            is ErrorResult4 ->
                result.throwable.fromThrowable()
        }
    }

// Keeps the success or failure state but drops the carried value.
suspend fun <I> RawHttpResponse<I>.mapUnit(): RawHttpResponse<Unit> =

    TransferHelpers.safeTransfer { map { Unit } }

suspend fun <I> (suspend () -> RawHttpResponse<I>).mapUnit(): RawHttpResponse<Unit> =

    TransferHelpers.safeTransfer { this().map { Unit } }
