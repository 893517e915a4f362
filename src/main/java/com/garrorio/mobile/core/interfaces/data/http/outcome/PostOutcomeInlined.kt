/*
 * Sends a POST request through the client chosen by isAuthorized and returns the raw HttpResponse,
 * with no outcome mapping or observer notification.
 */
package com.garrorio.mobile.core.interfaces.data.http.outcome

import a_plugin.RequestExecutor
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse

suspend inline fun <reified T> RequestExecutor.postOutcomeInlined(
    isAuthorized: Boolean,
    url: String,
    body: T?,
    headers: Map<String, String>
): HttpResponse = this
    .getClient(isAuthorized)
    .post(urlString = url) {
        // A null body sends no payload.
        body?.let { setBody<T>(body) }
        headers.forEach { (key, value) -> header(key, value) }
    }
