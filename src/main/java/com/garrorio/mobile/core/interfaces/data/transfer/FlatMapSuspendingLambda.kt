/*
 * Chains two suspending steps into one step that takes no arguments. Each invoke awaits the source
 * and passes only the success payload on to transform. A failure is rebuilt through fromThrowable
 * from its error, so transform is skipped.
 */
package com.garrorio.mobile.core.interfaces.data.transfer

import a_plugin.FailureResult
import a_plugin.RawHttpResponse
import a_plugin.SuccessResult4
import a_plugin.fromThrowable

// Runs the source first, then transforms its success value; failures are passed on unchanged.
internal class FlatMapSuspendingLambda(
    private val thisFlatMap: suspend () -> RawHttpResponse,
    private val transform: suspend (Any?) -> RawHttpResponse
) : suspend () -> RawHttpResponse {

    override suspend fun invoke(): RawHttpResponse {
        // The source runs again on every invoke, because nothing is cached between calls.
        val response = thisFlatMap()
        return when (response) {
            is SuccessResult4 -> {
                val value = response.value
                transform(value)
            }

            is FailureResult -> fromThrowable(response.error())
        }
    }
}
