/*
 * Reads and saves one program's preferences over HTTP. Both methods resolve the same named link
 * through the RequestClient, filling in the program id and a language value derived from the
 * LocalizationService. Each then sends its request through the RequestExecutor inside the callback
 * that receives the resolved endpoint. The time zone header is added whenever the provider returns
 * one, and results come back as Outcome values.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.preferences.repository

import a_plugin.LocalizationService
import a_plugin.Outcome
import a_plugin.RequestClient
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.http.outcome.getOutcome
import com.garrorio.mobile.core.interfaces.data.http.outcome.postOutcome
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.TimeZoneProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.supportedLangParam
import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models.ProgramPreferencesAnswersPostDto
import com.garrorio.mobile.plugin.mg.mygoals.data.preferences.models.ProgramPreferencesDto
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders

internal class ProgramPreferencesRepositoryImpl(
    private val apiLinksService: RequestClient,
    private val coreHttpClient: RequestExecutor,
    private val timeZoneProvider: TimeZoneProvider,
    private val localizationService: LocalizationService,
) : ProgramPreferencesRepository {

    /**
     * Fetches with GET; when getTimeZoneHeader returns null, the request goes out with no extra
     * headers.
     */
    override suspend fun getPreferences(programId: String): Outcome<ProgramPreferencesDto> =
        apiLinksService.request(
            link = "mg:mg-program-preferences-lang",
            pathParams = mapOf(
                "program_id" to programId,
                "lang" to supportedLangParam(localizationService),
            ),
        ) { endpoint ->
            val traceHeaders = timeZoneProvider.getTimeZoneHeader() ?: emptyMap()
            coreHttpClient.getOutcome(
                urlString = endpoint,
                headers = traceHeaders,
            )
        }

    /**
     * Posts the answers to the same link and language as getPreferences, so reads and writes
     * address one resource.
     */
    override suspend fun updatePreferences(
        programId: String,
        answers: ProgramPreferencesAnswersPostDto,
    ): Outcome<Unit> =
        apiLinksService.request(
            link = "mg:mg-program-preferences-lang",
            pathParams = mapOf(
                "program_id" to programId,
                "lang" to supportedLangParam(localizationService),
            ),
        ) { endpoint ->
            val traceHeaders = timeZoneProvider.getTimeZoneHeader() ?: emptyMap()
            // The JSON Content-Type map comes first in the plus, so a Content-Type key in
            // traceHeaders would replace it.
            coreHttpClient.postOutcome<Unit>(
                urlString = endpoint,
                payload = answers,
                headers = mapOf(
                    HttpHeaders.ContentType to ContentType.Application.Json.toString(),
                ) + traceHeaders,
            )
        }
}
