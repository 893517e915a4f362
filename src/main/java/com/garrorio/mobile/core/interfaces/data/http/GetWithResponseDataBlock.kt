/*
 * Runs the request, reads its response as raw response data, and returns the chained result as an
 * outcome.
 */
package com.garrorio.mobile.core.interfaces.data.http

import a_plugin.DefaultDispatcher
import a_plugin.Outcome
import a_plugin.OutcomeMapper
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.transfer.TransferHelpers

private suspend fun getWithResponseDataBlock(
    executeRequest: RequestExecutor,
    isAuthorized: Boolean,
    urlString: String,
    headers: Map<String, String>
): Outcome<Any?> {
    // The request runs on DefaultDispatcher, and flatMap hands the response to responseDataBlock
    // once execution yields one.
    val result = TransferHelpers.fromSuspendable(DefaultDispatcher) {
        executeRequestBlock(executeRequest, isAuthorized, urlString, headers)
    }.flatMap { response -> responseDataBlock(response) }
    return OutcomeMapper.toOutcome(result)
}
