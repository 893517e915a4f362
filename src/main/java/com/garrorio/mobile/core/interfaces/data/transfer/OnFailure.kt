package com.garrorio.mobile.core.interfaces.data.transfer

import plugin.ErrorResult4
import a_plugin.RawHttpResponse
import a_plugin.SuccessResult4

// Runs the action for a failed response and passes the response on unchanged.
suspend fun <I> RawHttpResponse<I>.onFailure(
    action: suspend (Throwable) -> Unit
): RawHttpResponse<I> =

    TransferHelpers.safeTransfer {

        when (this) {

            is SuccessResult4 ->
                this

            is ErrorResult4 -> {

                // The action runs only for failures and finishes before the unchanged response is
                // returned.
                action(throwable)

                this
            }
        }
    }

suspend fun <I> (suspend () -> RawHttpResponse<I>).onFailure(
    action: suspend (Throwable) -> Unit
): RawHttpResponse<I> =

    TransferHelpers.safeTransfer {

        // The request is invoked once, inside safeTransfer, and that same result object is what
        // gets returned.
        val result = this()

        when (result) {

            is SuccessResult4 ->
                result

            is ErrorResult4 -> {

                action(result.throwable)

                result
            }
        }
    }
