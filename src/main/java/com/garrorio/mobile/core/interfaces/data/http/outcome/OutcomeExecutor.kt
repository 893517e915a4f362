/*
 * Runs a caller-supplied request on the client picked by isAuthorized, then passes the response to
 * responseHandler to build an Outcome of S.
 */
package com.garrorio.mobile.core.interfaces.data.http.outcome

import a_plugin.HttpErrorResponse
import a_plugin.Outcome
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.outcome.SuspendableOutcome
import com.garrorio.mobile.core.interfaces.data.outcome.flatMap
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse

/**
 * S is reified so that responseHandler and responseMapping can read the body as that runtime type.
 */
internal suspend inline fun <reified S> executeOutcome(
    noinline request: suspend (HttpClient) -> HttpResponse,
    requestExecutor: RequestExecutor,
    isAuthorized: Boolean,
    mapHttpError: ((HttpErrorResponse) -> Any?)?
): Outcome<S> {
    // Wrapping requestCall in SuspendableOutcome lets its result be chained with flatMap below.
    val responseOutcome = SuspendableOutcome {
        requestCall(
            request,
            requestExecutor,
            isAuthorized
        )
    }
    return flatMap({
        responseHandler<S>(
            it,
            requestExecutor,
            mapHttpError
        )
    }, responseOutcome)
}
