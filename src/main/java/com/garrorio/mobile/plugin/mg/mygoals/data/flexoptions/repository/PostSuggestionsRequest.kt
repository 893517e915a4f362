/*
 * Builds a POST to the given URL with a client chosen by the authorization flag, sets the payload
 * as the body and copies each header entry onto the request.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository

import a_plugin.RequestExecutor
import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.models.PostSuggestionsAsFlexOptionsDto
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo
import io.ktor.utils.io.InternalAPI

@OptIn(InternalAPI::class)
internal suspend fun postSuggestionsRequest(
	executeRequest: RequestExecutor,
	isAuthorized: Boolean,
	urlString: String,
	payload: Any?,
	headers: Map<*, *>,
) : HttpResponse {
	val client = executeRequest.getClient(isAuthorized)
	return client.post(urlString) {
		payload?.let { payload ->
			when(payload) {
				null -> {
					body = NullBody
					bodyType = typeInfo<PostSuggestionsAsFlexOptionsDto>()
				}
				is OutgoingContent ->  {
					body = payload
					bodyType = null
				}
				else -> {
					body = payload
					bodyType = typeInfo<PostSuggestionsAsFlexOptionsDto>()
				}
			}
		}
		// Every header key and value must be a String, or the cast throws.
		for ((key, value) in headers) {
			header(key as String, value as String)
		}
	}
}
