/*
 * Turns a response into an Outcome: a 2xx status deserializes the body as R into Success, and any
 * other status becomes a Failure whose form depends on whether a mapper is given.
 */
package com.garrorio.mobile.core.interfaces.data.http

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import plugin.Outcome

internal suspend inline fun <reified R : Any> mapPostResponse(
    response: HttpResponse,
    mapHttpError: ((Pair<Int, String>) -> Any)?,
): Outcome =
    if (response.status.isSuccess()) {
        Outcome.Success(response.body<R>())
    } else {
        if (mapHttpError == null) {
            // Without a mapper the status appears only in text; a 404 gives the message "Http
            // request failed with status 404".
            Outcome.Failure.ExceptionFailure(
                exception = Exception("Http error: ${response.status}"),
                message = "Http request failed with status ${response.status.value}",
            )
        } else {
            // The status code is paired with the raw error body before mapping
            Outcome.Failure.MappedFailure(
                value =
                    mapHttpError.invoke(
                        response.status.value to response.body<String>(),
                    ),
            )
        }
    }
