/*
 * Sends an HTTP PATCH whose body is an optional raw byte array, on the client that clientFor picks
 * by the authorization flag. The send is wrapped by TransferHelpers.fromSuspendable, and the
 * result is flat-mapped and mapped in that order, so status handling sees the finished response.
 */
package com.garrorio.mobile.core.interfaces.data.http

import com.garrorio.mobile.core.interfaces.data.transfer.HttpStatusUtils
import com.garrorio.mobile.core.interfaces.data.transfer.TransferHelpers
import io.ktor.client.request.header
import io.ktor.client.request.preparePatch
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import plugin.Outcome
import a_plugin.DefaultDispatcher
import plugin.HttpClientHolder
import a_plugin.OutcomeMapper

/**
 * Runs the PATCH on DefaultDispatcher, then passes the response through
 * HttpStatusUtils.fromResponseData and OutcomeMapper, so callers get an Outcome rather than a
 * raw response.
 */
suspend inline fun HttpClientHolder.patchWithResponseData(
    isAuthorized: Boolean,
    urlString: String,
    payload: ByteArray?,
    headers: Map<String, String>,
): Outcome =
    OutcomeMapper.map(
        TransferHelpers.flatMap(
            TransferHelpers.fromSuspendable(
                context = DefaultDispatcher,
            ) {
                // The authorization flag only chooses which client clientFor returns; the request
                // built below is the same either way. execute() with no block reads the response
                // body into memory before returning, so the later status step can still use it.
                clientFor(isAuthorized)
                    .preparePatch {
                        method = HttpMethod.Patch
                        url(urlString)
                        // A null payload leaves the request without a body; a non-null array, even
                        // an empty one, is sent as the body.
                        if (payload != null) {
                            setBody(payload)
                        }
                        // Each map entry becomes one header, so an empty map adds none, and no
                        // name repeats because map keys are unique.
                        headers.forEach { (k, v) ->
                            header(
                                key = k,
                                value = v,
                            )
                        }
                    }
                    .execute()
            },
        ) { HttpStatusUtils.fromResponseData(it) },
    )
