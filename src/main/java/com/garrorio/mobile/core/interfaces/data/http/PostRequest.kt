/*
 * Sends a POST through the client getClient picks by the authorization flag and returns the raw
 * response, leaving status checks to the caller.
 */
package com.garrorio.mobile.core.interfaces.data.http

import io.ktor.client.request.header
import io.ktor.client.request.preparePost
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import a_plugin.RequestExecutor

/**
 * T is reified so setBody keeps the payload's static type, which the client's serialization needs
 * for objects that are not raw bytes.
 */
suspend inline fun <reified T : Any> RequestExecutor.postRequest(
    isAuthorized: Boolean,
    urlString: String,
    payload: T?,
    headers: Map<String, String>,
): HttpResponse =
    getClient(isAuthorized)
        .preparePost {
            method = HttpMethod.Post
            url(urlString)
            if (payload != null) {
                setBody(payload)
            }
            headers.forEach { (k, v) ->
                header(
                    key = k,
                    value = v,
                )
            }
        }.execute()
