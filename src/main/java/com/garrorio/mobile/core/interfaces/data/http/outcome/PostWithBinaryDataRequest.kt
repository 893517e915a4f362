/*
 * Uploads a byte payload and form fields as a multipart POST, with headers computed from the body.
 * It returns the raw HttpResponse and does not wrap it in an Outcome.
 */
package com.garrorio.mobile.core.interfaces.data.http.outcome

import a_plugin.MultipartFormBody
import a_plugin.RequestExecutor
import io.ktor.client.request.header
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpHeaders

suspend fun RequestExecutor.postWithBinaryDataRequest(
    isAuthorized: Boolean,
    payload: ByteArray,
    formFields: Map<String, String>,
    contentType: String,
    filename: String,
    urlString: String,
    headers: Map<String, String>,
): HttpResponse {
    val client = createClient(isAuthorized)
    val body = MultipartFormBody(
        bytes = payload,
        formFields = formFields,
        contentType = contentType,
        filename = filename,
    )
    val statement = client.preparePost(urlString) {
        headers.forEach { (key, value) ->
            this.header(key, value)
        }

        // The boundary in this header must match the one used to encode the parts, or the server
        // cannot split them. It is appended after the caller's headers.
        header(
            HttpHeaders.ContentType,
            "multipart/form-data; boundary=${body.boundary}"
        )

        // The length is the whole encoded multipart body, not just payload.
        header(
            HttpHeaders.ContentLength,
            body.bytes().size.toString()
        )

        val buffer = body.bytes()
        setBody(buffer)
    }

    // The status is not checked here, so callers must inspect the returned response.
    return statement.execute()
}
