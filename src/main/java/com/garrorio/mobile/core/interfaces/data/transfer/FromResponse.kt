/*
 * Maps a Ktor HttpResponse to a RawHttpResponse by status code, in two forms: one reads the body
 * as a reified type, the other returns raw bytes with headers. Both run the same ordered when
 * chain. The specific statuses 408, 401 and 403 are tested before the broader success, redirect,
 * client-error and 5xx checks, and anything left over becomes ServerError. Error results hold the
 * numeric status and an Exception whose message embeds the response's string form, not its body.
 */
package com.garrorio.mobile.core.interfaces.data.transfer

import a_plugin.RawHttpResponse
import a_plugin.RawHttpResponse.AuthorizationError
import a_plugin.RawHttpResponse.ClientError
import a_plugin.RawHttpResponse.RequestTimeoutError
import a_plugin.RawHttpResponse.ServerError
import a_plugin.RawHttpResponse.SuccessResult
import a_plugin.ResponseData
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess

/**
 * Converts an HttpResponse to a RawHttpResponse based on the status code.
 *
 * Successful and redirect responses carry the body read as [T].
 */
public suspend inline fun <reified T> HttpResponse.fromResponse(): RawHttpResponse<T> {
    // The raw integer is stored in every result, so callers can still tell 401 from 403 inside
    // AuthorizationError.
    val statusCode = status.value
    return when {
        status.isSuccess() -> {
            // body<T>() suspends while it reads and converts the payload; a body that can't become
            // T throws from this call instead of producing an error result.
            val responseBody = this.call.body<T>()
            SuccessResult(
                value = responseBody,
                status = statusCode
            )
        }

        // Timeout errors
        status == io.ktor.http.HttpStatusCode.RequestTimeout -> RequestTimeoutError(
            throwable = Exception("Request timeout with status: $this"),
            status = statusCode
        )

        // Authorization errors
        status == io.ktor.http.HttpStatusCode.Unauthorized -> AuthorizationError(
            throwable = Exception("Unauthorized with status: $this"),
            status = statusCode
        )

        // 401 and 403 both become AuthorizationError, and 408 becomes RequestTimeoutError. These
        // branches come before the client-error check, so those codes never reach ClientError.
        status == io.ktor.http.HttpStatusCode.Forbidden -> AuthorizationError(
            throwable = Exception("Forbidden with status: $this"),
            status = statusCode
        )

        // Success range
        status.isSuccess() -> {
            val responseBody = this.call.body<T>()
            SuccessResult(
                value = responseBody,
                status = statusCode
            )
        }

        // Redirects
        status.isRedirection() -> {
            // Redirect statuses count as success here, so their body is also read as T.
            val responseBody = this.call.body<T>()
            SuccessResult(
                value = responseBody,
                status = statusCode
            )
        }

        // Client errors
        status.isClientError() -> ClientError(
            throwable = Exception("Client error with status: $this"),
            status = statusCode
        )

        // Server error range 5xx
        status.value in io.ktor.http.HttpStatusCode.InternalServerError.value..599 -> ServerError(
            throwable = Exception("Server error with status: $this"),
            status = statusCode
        )

        // Any other status codes
        else -> ServerError(
            throwable = Exception("Unknown error with status: $this"),
            status = statusCode
        ) // Fallback for any other unknown status codes
    }
}

/**
 * Converts an HttpResponse to a RawHttpResponse carrying the raw body bytes,
 * the headers and the content type.
 */
public suspend fun HttpResponse.fromResponseData(): RawHttpResponse<ResponseData> {
    // Every branch reports this value, whichever result type it builds.
    val statusCode = status.value
    // The body is read as bytes before the status is checked, so it is consumed for every
    // response, even though only success and redirect results carry responseData.
    val body = this.call.body<ByteArray>()
    // Only the first value of each header is kept; a header with an empty value list maps to an
    // empty string.
    val headersMap = headers.entries().associate { entry ->
        entry.key to entry.value.firstOrNull().orEmpty()
    }

    // contentType comes from a separate headers lookup, so it is null when the response has no
    // Content-Type.
    val responseData = ResponseData(
        statusCode = statusCode,
        body = body,
        headers = headersMap,
        contentType = headers["Content-Type"]
    )

    // The same order applies as in fromResponse: timeout and authorization codes are matched
    // before the generic ranges.
    return when {
        status.isSuccess() -> SuccessResult(responseData, statusCode)
        status == io.ktor.http.HttpStatusCode.RequestTimeout -> RequestTimeoutError(
            throwable = Exception("Request timeout with status: $this"),
            status = statusCode
        )

        // Authorization errors
        status == io.ktor.http.HttpStatusCode.Unauthorized -> AuthorizationError(
            throwable = Exception("Unauthorized with status: $this"),
            status = statusCode
        )

        status == io.ktor.http.HttpStatusCode.Forbidden -> AuthorizationError(
            throwable = Exception("Forbidden with status: $this"),
            status = statusCode
        )

        status.isSuccess() -> SuccessResult(
            responseData,
            statusCode
        )

        status.isRedirection() -> SuccessResult(
            responseData,
            statusCode
        )

        status.isClientError() -> ClientError(
            throwable = Exception("Client error with status: $this"),
            status = statusCode
        )

        // The range is inclusive, so a status of 500 through 599, such as 503, yields ServerError
        // with the server-error message.
        status.value in HttpStatusCode.InternalServerError.value..599 -> ServerError(
            throwable = Exception("Server error with status: $this"),
            status = statusCode
        )

        else -> ServerError(
            throwable = Exception("Unknown error with status: $this"),
            status = statusCode
        )
    }
}
