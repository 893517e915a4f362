/*
 * Fetches program previews in two steps: performRequest runs inside
 * OutcomeFactory.fromSuspendable, and OutcomeTransforms.flatMap then applies a function that
 * parses the response with handlePreviewsResponse.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository

import a_plugin.Outcome
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms

suspend fun RequestExecutor.getProgramPreviews(
    authorized: Boolean,
    urlString: String,
    headers: Map<String, String>,
    mapHttpError: ((Any) -> Any)?
): Outcome {
    val requestOutcome = OutcomeFactory.fromSuspendable {
        performRequest(authorized, urlString, headers)
    }

    // mapHttpError plays no part in the request; it is only passed on to parsing.
    return OutcomeTransforms.flatMap({ response ->
        handlePreviewsResponse(response, mapHttpError)
    }, requestOutcome)
}
