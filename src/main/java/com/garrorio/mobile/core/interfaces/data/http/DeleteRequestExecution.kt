package com.garrorio.mobile.core.interfaces.data.http

import a_plugin.RequestExecutor
import io.ktor.client.request.header
import io.ktor.client.request.prepareDelete
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod

/**
 * Executes an HTTP DELETE request.
 *
 * @param isAuthorized Selects the client the request is sent with.
 * @param urlString The destination URL.
 * @param body The raw byte payload, if any.
 * @param headers Additional headers to include.
 * @return The raw [HttpResponse] containing the server's reply.
 */
internal suspend fun executeDelete(
    holder: RequestExecutor,
    isAuthorized: Boolean,
    urlString: String,
    body: ByteArray?,
    headers: Map<String, String>,
): HttpResponse {
   // execute() without a block reads the body into memory, so the response stays readable after
   // this returns.
   return holder.getClient(isAuthorized).prepareDelete {
       method = HttpMethod.Delete
       url(urlString)
       if (body != null) {
           setBody(body)
       }
       // header() appends, so a key the client already sets gets a second value.
       for ((key, value) in headers) {
           header(key, value)
       }
   }.execute()
}
