/*
 * Fetches one program: sendProgramRequest runs the GET inside OutcomeFactory.fromSuspendable, and
 * OutcomeTransforms.flatMap then hands the response to handleProgramResponse, which maps it and
 * reports completion.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository

import a_plugin.Outcome
import a_plugin.HttpClientHolder
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeFactory
import com.garrorio.mobile.core.interfaces.data.outcome.OutcomeTransforms
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramDto

/**
 * Executes the program request and maps the response to an Outcome.
 */
internal suspend fun ProgramsRepositoryImpl.getProgramOutcome(
    executeRequest: HttpClientHolder,
    isAuthorized: Boolean,
    urlString: String,
    headers: Map<String, String>,
    mapHttpError: ((String) -> Any)?
): Outcome<ProgramDto> {
    val outcome = OutcomeFactory.fromSuspendable {
        sendProgramRequest(
            executeRequest,
            isAuthorized,
            urlString,
            headers
        )
    }
    // The mapping lambda comes first and the outcome second in this flatMap call, and the same
    // executeRequest and mapHttpError given to this function are passed on.
    return OutcomeTransforms.flatMap(
        { response ->
            handleProgramResponse(
                executeRequest,
                response,
                mapHttpError
            )
        },
        outcome
    )
}
