/*
 * Builds transfer-list responses from lists and from existing responses, and turns errors into
 * responses through fromThrowable.
 */
package com.garrorio.mobile.core.interfaces.data.transfer

import a_plugin.DefaultDispatcher
import a_plugin.FailureResult
import a_plugin.IndexedListAction
import a_plugin.RawHttpResponse
import a_plugin.SuccessResult
import a_plugin.fromThrowable

public suspend fun <T> List<T>.toTransferList(): RawHttpResponse = try {
    TransferHelpers.from(
        DefaultDispatcher,
        IndexedListAction(this, 10)
    )
} catch (e: Exception) {
    // Only Exception subclasses are caught here, so other Throwables still reach the caller.
    fromThrowable(e)
}

/**
 * A success value becomes a single-element list, so a value v yields listOf(v).
 */
public fun <T> RawHttpResponse.mapToTransferList(): RawHttpResponse =
    when (this) {
        is SuccessResult -> SuccessResult(listOf(value))
        is FailureResult -> fromThrowable(exception)
    }
