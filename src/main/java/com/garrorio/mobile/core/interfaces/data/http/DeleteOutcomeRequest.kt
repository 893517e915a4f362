/*
 * Sends a DELETE request through the client that the executor picks by the authorization flag, and
 * returns the raw response without checking its status.
 */
package com.garrorio.mobile.core.interfaces.data.http

import a_plugin.RequestExecutor
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod

suspend inline fun deleteOutcomeRequest(executor: RequestExecutor, isAuthorized: Boolean, urlString: String, payload: Any?, headers: Map<String, String>): HttpResponse {
   val client: HttpClient = executor.getClient(isAuthorized)
   return client.request(fun HttpRequestBuilder.() {
      method = HttpMethod.Delete
      url(urlString)
      val of: Any? = payload
      // A null payload means the request is sent with no body.
      if (of != null) setBody(of)
      // Each map entry becomes one header with the same name and value.
      headers.forEach { header(it.key, it.value) }
      method = HttpMethod.Delete
   })
}
