/*
 * Fetches daily guidance steps, marks a step complete and submits feedback for a step, each over
 * HTTP, returning an Outcome. Every method asks apiLinksService to resolve a named link with path
 * parameters, then runs the actual GET or PUT through coreHttpClient inside the lambda that
 * receives the resolved url. The language parameter and the time zone header are both read again
 * on each call, so changes to either apply to the next request.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.repository

import a_plugin.LocalizationService
import a_plugin.Outcome
import a_plugin.RequestClient
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.http.outcome.getOutcome
import com.garrorio.mobile.core.interfaces.data.http.outcome.putOutcome

import com.garrorio.mobile.plugin.mg.mygoals.common.environment.HomeDocHeadersProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.TimeZoneProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.supportedLangParam
import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.models.FeedbackSubmissionDto
import com.garrorio.mobile.plugin.mg.mygoals.data.dailyguidance.models.StepDto

import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders

class DailyGuidanceRepositoryImpl constructor(
    private val coreHttpClient: RequestExecutor,
    private val apiLinksService: RequestClient,
    private val homeDocHeadersProvider: HomeDocHeadersProvider,
    private val timeZoneProvider: TimeZoneProvider,
    private val localizationService: LocalizationService
) : DailyGuidanceRepository {

    /**
     * Read for each request, so the time zone set last is the one sent. A null header becomes an
     * empty map, and requests then carry no time zone header.
     */
    val timeZoneHeader: Map<String, String> get() = timeZoneProvider.getTimeZoneHeader().orEmpty()

    /**
     * Sends a GET to the language-specific steps link with only the time zone header and decodes
     * the body as a list of StepDto.
     */
    override suspend fun getSteps(): Outcome<List<StepDto>> {
        return apiLinksService.request(
            link = "mg:mg-daily-guidance-steps-lang",
            pathParams = mapOf("lang" to supportedLangParam(localizationService))
        ) { url ->
            coreHttpClient.getOutcome<List<StepDto>>(url, timeZoneHeader)
        }
    }

    /**
     * Sends a PUT with no body; the step id and language in the path are all that identify the
     * completion.
     */
    override suspend fun completeStep(stepId: String): Outcome<Unit> {
        return apiLinksService.request(
            link = "mg:mg-daily-guidance-steps-status-lang",
            pathParams = mapOf(
                "step_id" to stepId,
                "lang" to supportedLangParam(localizationService),
            )
        ) { url ->
            coreHttpClient.putOutcome(
                urlString = url,
                payload = null,
                headers = timeZoneHeader,
            )
        }
    }

    /**
     * Sends the feedback as a JSON body in a PUT to the step's feedback link.
     */
    override suspend fun submitFeedback(
        stepId: String,
        feedbackDto: FeedbackSubmissionDto,
    ): Outcome<Unit> {
        return apiLinksService.request(
            link = "mg:mg-daily-guidance-steps-feedback-lang",
            pathParams = mapOf(
                "step_id" to stepId,
                "lang" to supportedLangParam(localizationService),
            )
        ) { url ->
            coreHttpClient.putOutcome(
                urlString = url,
                payload = feedbackDto,
                headers = mapOf(HttpHeaders.ContentType to ContentType.Application.Json.toString()) + timeZoneHeader,
            )
        }
    }
}
