/*
 * Executes a request through runTransfer on DefaultDispatcher and then maps the HttpResponse with
 * GetWithResponseDataMapper. The transfer result is converted into an Outcome whose success value
 * pairs the response with its raw data.
 */
package com.garrorio.mobile.core.interfaces.data.http.transfer

import a_plugin.DefaultDispatcher
import a_plugin.Outcome
import a_plugin.RawHttpResponse
import a_plugin.RequestExecutor
import a_plugin.toOutcome

import com.garrorio.mobile.core.interfaces.data.transfer.flatMapTransfer
import com.garrorio.mobile.core.interfaces.data.transfer.runTransfer

import io.ktor.client.statement.HttpResponse

internal class GetWithResponseData(
    private val executor: RequestExecutor,
    private val isAuthorized: Boolean,
    private val urlString: String,
    private val headers: Map<String, String>
) {
    suspend operator fun invoke(): Outcome<Fail, Pair<HttpResponse, RawHttpResponse>> {
        // Both the client lookup and the call run inside the block handed to runTransfer with
        // DefaultDispatcher.
        val result = runTransfer(DefaultDispatcher) {
            GetWithResponseDataRequest(executor = executor, isAuthorized = isAuthorized, urlString = urlString, headers = headers).invoke()
        }

        // The mapper is only applied to a successful transfer; toOutcome converts the result to
        // the declared return type.
        return result.flatMapTransfer(GetWithResponseDataMapper()::invoke).toOutcome()
    }
}
