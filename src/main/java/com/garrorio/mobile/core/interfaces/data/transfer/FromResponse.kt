package com.garrorio.mobile.core.interfaces.data.transfer

import a_plugin.AuthorizationError
import a_plugin.ClientError
import a_plugin.RawHttpResponse
import a_plugin.RequestTimeoutError
import a_plugin.ResponseData
import a_plugin.ServerError
import a_plugin.SuccessResult
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess

/**
 * Converts an HttpResponse to a RawHttpResponse based on the status code.
 *
 * Successful and redirect responses carry the body read as [T].
 */
public suspend inline fun <reified T> HttpResponse.fromResponse(): RawHttpResponse {
    val statusCode = status.value
    return when {
        status.isSuccess() -> {
            // The body is read as T only on success or redirect branches. Error branches never
            // read it and describe the response through its string form.
            val responseBody = this.call.body<T>()
            SuccessResult(
                data = responseBody,
                status = statusCode
            )
        }

        // Timeout errors
        status == io.ktor.http.HttpStatusCode.RequestTimeout -> RequestTimeoutError(
            cause = Exception("Request timeout with status: $this"),
            status = statusCode
        )

        // Authorization errors
        status == io.ktor.http.HttpStatusCode.Unauthorized -> AuthorizationError(
            cause = Exception("Unauthorized with status: $this"),
            status = statusCode
        )

        // 403 maps to the same type as 401; callers tell them apart by status.
        status == io.ktor.http.HttpStatusCode.Forbidden -> AuthorizationError(
            cause = Exception("Forbidden with status: $this"),
            status = statusCode
        )

        // Success range
        isSuccessful(status) -> {
            val responseBody = this.call.body<T>()
            SuccessResult(
                data = responseBody,
                status = statusCode
            )
        }

        // Redirects
        isRedirection(status) -> {
            // Redirects are reported as SuccessResult with the body read as T.
            val responseBody = this.call.body<T>()
            SuccessResult(
                data = responseBody,
                status = statusCode
            )
        }

        // Client errors
        isClientError(status) -> ClientError(
            cause = Exception("Client error with status: $this"),
            status = statusCode
        )

        // Server error range 5xx
        status.value in io.ktor.http.HttpStatusCode.InternalServerError.value..599 -> ServerError(
            cause = Exception("Server error with status: $this"),
            status = statusCode
        )

        // Any other status codes
        else -> ServerError(
            cause = Exception("Unknown error with status: $this"),
            status = statusCode
        ) // Fallback for any other unknown status codes
    }
}

/**
 * Converts an HttpResponse to a RawHttpResponse carrying the raw body bytes,
 * the headers and the content type.
 */
public suspend fun HttpResponse.fromResponseData(): RawHttpResponse {
    val statusCode = status.value
    // The body is read in full before the status is checked, so it is consumed for every status,
    // errors included.
    val body = this.call.body<ByteArray>()
    // Only the first value of each header is kept: two Set-Cookie values leave just the first. A
    // header with no values maps to an empty string.
    val headersMap = headers.entries().associate { entry ->
        entry.key to entry.value.firstOrNull().orEmpty()
    }

    // contentType is null when the response has no Content-Type header.
    val responseData = ResponseData(
        statusCode = statusCode,
        body = body,
        headers = headersMap,
        contentType = headers["Content-Type"]
    )

    // Order matters: 408, 401 and 403 are tested before isClientError, so they become
    // RequestTimeoutError or AuthorizationError rather than ClientError.
    return when {
        status.isSuccess() -> SuccessResult(responseData, statusCode)
        status == io.ktor.http.HttpStatusCode.RequestTimeout -> RequestTimeoutError(
            cause = Exception("Request timeout with status: $this"),
            status = statusCode
        )

        // Authorization errors
        status == io.ktor.http.HttpStatusCode.Unauthorized -> AuthorizationError(
            cause = Exception("Unauthorized with status: $this"),
            status = statusCode
        )

        status == io.ktor.http.HttpStatusCode.Forbidden -> AuthorizationError(
            cause = Exception("Forbidden with status: $this"),
            status = statusCode
        )

        isSuccessful(status) -> SuccessResult(
            responseData,
            statusCode
        )

        isRedirection(status) -> SuccessResult(
            responseData,
            statusCode
        )

        isClientError(status) -> ClientError(
            cause = Exception("Client error with status: $this"),
            status = statusCode
        )

        // This covers 500 through 599. Anything left, such as 1xx or 600 and above, falls to the
        // else branch as ServerError.
        status.value in HttpStatusCode.InternalServerError.value..599 -> ServerError(
            cause = Exception("Server error with status: $this"),
            status = statusCode
        )

        else -> ServerError(
            cause = Exception("Unknown error with status: $this"),
            status = statusCode
        )
    }
}
