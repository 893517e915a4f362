/*
 * Turns an HttpResponse into an Outcome. Responses with a 2xx status are deserialized into
 * FlexOptionsResponseDto, and any other status becomes a failure, mapped by the caller's function
 * when one is given.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository

import common_plugin.MessageHelpers
import a_plugin.Outcome
import a_plugin.RequestHelpers
import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.models.FlexOptionsResponseDto
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess
import kotlin.jvm.functions.Function1

internal suspend inline fun decodeFlexResponse(response: HttpResponse, mapHttpError: Function1<*, *>?): Outcome<*> {
    // isSuccess covers 200 to 299, so a 404 or 500 takes this branch.
    if (!response.status.isSuccess()) {
        return if (mapHttpError != null) {
            val httpCode = response.status.value
            // The error body is read as plain text so that mapError can pass it to the mapper
            // together with the numeric code.
            val rawErrorBody = response.body<String>()
            val mapped = RequestHelpers.mapError(rawErrorBody, httpCode, mapHttpError)
            Outcome.Failure.MappedFailure(mapped)
        } else {
            Outcome.Failure.ExceptionFailure(
                Exception(RequestHelpers.statusMessage("Http error: ", response.status)),
                MessageHelpers.httpCodeDebugMessage("Http request failed with status ", response.status.value),
            )
        }
    }
    // A body that cannot be deserialized throws here instead of returning a Failure.
    val dto: FlexOptionsResponseDto = response.body()
    return Outcome.Success(dto)
}
