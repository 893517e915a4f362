/*
 * Wraps a goals program's onboarding endpoints: fetching its onboarding, posting answers, and
 * resetting it. Each method passes a link key and the program id and language path parameters to
 * the request client, which hands a URL to a block. The block adds time zone headers and runs the
 * HTTP call through the executor, and its outcome is returned directly.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.repository

import a_plugin.Outcome
import a_plugin.LocalizationService
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.http.outcome.deleteOutcome
import com.garrorio.mobile.core.interfaces.data.http.outcome.getOutcome
import com.garrorio.mobile.core.interfaces.data.http.outcome.postOutcome
import a_plugin.RequestClient
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.HomeDocHeadersProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.TimeZoneProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.supportedLangParam
import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models.OnboardingAnswersPostDto
import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.models.ProgramOnboardingDto
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders

class OnboardingRepositoryImpl(
    private val apiLinksService: RequestClient,
    private val coreHttpClient: RequestExecutor,
    private val homeDocHeadersProvider: HomeDocHeadersProvider,
    private val timeZoneProvider: TimeZoneProvider,
    private val localizationService: LocalizationService
) : OnboardingRepository {

    /**
     * getOnboarding and postOnboarding share the same link key and path parameters, so they differ
     * only in HTTP method, headers and body.
     */
    override suspend fun getOnboarding(id: String): Outcome<ProgramOnboardingDto> {
        return apiLinksService.request(
            link = "mg:mg-program-onboarding-lang",
            pathParams = mapOf(
                "program_id" to id,
                "lang"       to supportedLangParam(localizationService)
            )
        ) { url ->
            val timeZoneHeaders = timeZoneProvider.getTimeZoneHeader().orEmpty()
            // A null time zone header becomes an empty map, so the request is still sent, only
            // without that header.
            coreHttpClient.getOutcome<ProgramOnboardingDto>(
                urlString = url,
                headers = timeZoneHeaders
            )
        }
    }

    override suspend fun postOnboarding(
        id: String,
        onboardingAnswers: OnboardingAnswersPostDto
    ): Outcome<Unit> {
        return apiLinksService.request(
            link = "mg:mg-program-onboarding-lang",
            pathParams = mapOf(
                "program_id" to id,
                "lang"       to supportedLangParam(localizationService)
            )
        ) { url ->
            val timeZoneHeaders = timeZoneProvider.getTimeZoneHeader().orEmpty()
            val jsonHeader = mapOf(HttpHeaders.ContentType to ContentType.Application.Json.toString())
            // Kotlin's map plus lets entries on the right replace equal keys, so a Content-Type
            // inside the time zone headers would override the JSON one.
            val headers = jsonHeader + timeZoneHeaders

            // The expected type is Unit, so the outcome carries only success or failure, not a
            // parsed model.
            coreHttpClient.postOutcome<Unit>(
                urlString = url,
                payload = onboardingAnswers,
                headers = headers
            )
        }
    }

    /**
     * Sends the same two path parameters under a separate reset link key; their order in the map
     * has no effect.
     */
    override suspend fun deleteOnboarding(programId: String): Outcome<Unit> {
        return apiLinksService.request(
            link = "mg:mg-program-onboarding-reset-program",
            pathParams = mapOf("lang" to supportedLangParam(localizationService), "program_id" to programId)
        ) { url ->
            val timeZoneHeaders = timeZoneProvider.getTimeZoneHeader().orEmpty()
            // No request body is sent with the delete call
            coreHttpClient.deleteOutcome<Unit>(
                urlString = url,
                payload = null,
                headers = timeZoneHeaders
            )
        }
    }
}
