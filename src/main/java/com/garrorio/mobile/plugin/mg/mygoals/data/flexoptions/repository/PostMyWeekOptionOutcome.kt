/*
 * Sends a request through postMyWeekOptionRequest and turns its response into an Outcome. A
 * success status gives Success with a Unit body. Any other status gives an Error, or a Mapped
 * failure built from the error body when a mapper is supplied. The client's completion hook
 * receives the same result that is returned.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import common_plugin.mapHttpErrorBody
import common_plugin.notifyCompleted
import com.garrorio.mobile.core.interfaces.data.outcome.catchingOutcome
import com.garrorio.mobile.core.interfaces.data.outcome.flatMap
import com.garrorio.mobile.core.interfaces.data.outcome.suspendCudaOutcome
import io.ktor.client.call.body
import io.ktor.http.isSuccess

internal suspend fun postMyWeekOptionOutcome(
	executeRequest: RequestExecutor,
	isAuthorized: Boolean,
	mapHttpError: ((Any?) -> Any?)?,
	urlString: String,
	payload: Any?,
	headers: Map<*, *>,
): Outcome<Any?, Unit> {
	val outcome = Outcome.suspendCudaOutcome {
		postMyWeekOptionRequest(executeRequest, isAuthorized, urlString, payload, headers)
	}
	return outcome.flatMap { response ->
		val result = Outcome.catchingOutcome {
			if (response.status.isSuccess()) {
				Outcome.Success(response.body<Unit>())
			} else if (mapHttpError == null) {
				Outcome.Failure.Error(
					Exception("Http error: ${response.status}"),
					"Http request failed with status ${response.status.value}",
				)
			} else {
				// Error body is read as text and handed to the caller's mapper with the status code
				val statusCode = response.status.value
				Outcome.Failure.Mapped(mapHttpErrorBody(response.body<String>(), statusCode, mapHttpError))
			}
		}
		executeRequest.client.notifyCompleted(response, result)
		result
	}
}
