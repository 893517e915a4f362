/*
 * Defers a transform over a response that has already been computed until the returned step is
 * invoked. Every invoke checks the same stored response again. A success therefore runs transform
 * again on each call, while a failure is rebuilt from its error through fromThrowable.
 */
package com.garrorio.mobile.core.interfaces.data.transfer

import a_plugin.FailureResult
import a_plugin.RawHttpResponse
import a_plugin.SuccessResult4
import a_plugin.fromThrowable

// Success values go through transform; failures are passed on unchanged.
internal class FlatMapTransformLambda(
    private val thisFlatMap: RawHttpResponse,
    private val transform: suspend (Any?) -> RawHttpResponse
) : suspend () -> RawHttpResponse {

    override suspend fun invoke(): RawHttpResponse {
        return when (thisFlatMap) {
            is SuccessResult4 -> {
                val value = thisFlatMap.value
                transform(value)
            }

            is FailureResult -> fromThrowable(thisFlatMap.error())
        }
    }
}
