/*
 * Lets a caller react to a failed response without altering it; a success passes straight through
 * and the action is not called.
 */
package com.garrorio.mobile.core.interfaces.data.transfer

import a_plugin.RawHttpResponse.FailureResult
import a_plugin.RawHttpResponse
import a_plugin.RawHttpResponse.SuccessResult

// Runs the action for a failed response and passes the response on unchanged.
suspend fun <I> RawHttpResponse<I>.onFailure(
    action: suspend (Throwable) -> Unit
): RawHttpResponse<I> =

    safeTransfer {

        when (this) {

            is SuccessResult ->
                this

            is FailureResult -> {

                // The action runs to completion before the failure is returned.
                action(throwable)

                this
            }
        }
    }

suspend fun <I> (suspend () -> RawHttpResponse<I>).onFailure(
    action: suspend (Throwable) -> Unit
): RawHttpResponse<I> =

    safeTransfer {

        // The call is invoked once, and that same result is what gets returned.
        val result = this()

        when (result) {

            is SuccessResult ->
                result

            is FailureResult -> {

                action(result.throwable)

                result
            }
        }
    }
