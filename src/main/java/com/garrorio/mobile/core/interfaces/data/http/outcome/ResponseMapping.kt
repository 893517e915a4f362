/*
 * Maps a response to an Outcome: a 2xx status gives the body read as S, and any other status gives
 * a failure.
 */
package com.garrorio.mobile.core.interfaces.data.http.outcome

import a_plugin.HttpErrorResponse
import a_plugin.Outcome
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

internal suspend inline fun <reified S> responseMapping(
    response: HttpResponse,
    mapHttpError: ((HttpErrorResponse) -> Any?)?
): Outcome<S> {
    return if (response.status.isSuccess()) {
        Outcome.Success(response.body<S>())
    } else if (mapHttpError == null) {
        // Without an error mapper the failure only carries the status
        Outcome.Failure.Generic(
            Exception("Http error: ${response.status}"),
            "Http request failed with status ${response.status.value}"
        )
    } else {
        // For example, a 404 passes 404 and the body read as text to the mapper, and its return
        // value, null included, becomes the Custom payload.
        Outcome.Failure.Custom(
            mapHttpError(HttpErrorResponse(response.status.value, response.body<String>()))
        )
    }
}
