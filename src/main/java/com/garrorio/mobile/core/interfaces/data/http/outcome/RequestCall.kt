/*
 * Picks the authorized or plain client from requestExecutor by isAuthorized, runs the given
 * request with it and returns its response.
 */
package com.garrorio.mobile.core.interfaces.data.http.outcome

import a_plugin.RequestExecutor
import io.ktor.client.HttpClient
import io.ktor.client.statement.HttpResponse

internal suspend fun requestCall(
    request: suspend (HttpClient) -> HttpResponse,
    requestExecutor: RequestExecutor,
    isAuthorized: Boolean
): HttpResponse {
    return requestExecutor.getClient(isAuthorized).run { request(this) }
}
