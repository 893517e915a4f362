/*
 * Adds a fixed set of headers to any Ktor request it is applied to.
 */
package com.garrorio.mobile.core.interfaces.data.http.outcome

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header

class SubmitFormHeaders(private val headers: Map<String, String>) : (HttpRequestBuilder) -> Unit {
	override fun invoke(builder: HttpRequestBuilder) {
		// Each map entry becomes one header; an empty map leaves the request unchanged.
		headers.forEach { (name, value) ->
			builder.header(name, value)
		}
	}
}
