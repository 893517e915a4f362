/*
 * Fetches flex options. OutcomeFactory.fromSuspendable wraps the GET into an Outcome of the
 * response, and OutcomeTransforms.flatMap passes that response to flexOptionsHandleResponse, which
 * maps it to a FlexOptionsResponseDto or a failure and notifies the observer.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms
import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.models.FlexOptionsResponseDto

internal suspend fun getFlexOptionsOutcome(
    executeRequest: RequestExecutor,
    isAuthorized: Boolean,
    mapHttpError: ((String) -> Any)?,
    urlString: String,
    headers: Map<String, String>,
): Outcome<FlexOptionsResponseDto> {
    val responseOutcome =
        OutcomeFactory
            .fromSuspendable {
                flexOptionsHttpRequest(
                    executeRequest = executeRequest,
                    isAuthorized = isAuthorized,
                    urlString = urlString,
                    headers = headers,
                )
            }
    // flatMap takes the transform first and the source outcome second. The mapping step reuses the
    // same executor whose client sent the request.
    return OutcomeTransforms.flatMap(
        { response ->
            flexOptionsHandleResponse(
                executeRequest = executeRequest,
                mapHttpError = mapHttpError,
                response = response,
            )
        },
        responseOutcome,
    )
}
