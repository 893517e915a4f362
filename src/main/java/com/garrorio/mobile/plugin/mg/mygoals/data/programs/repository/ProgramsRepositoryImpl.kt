/*
 * Reads, resets and updates goal programs over HTTP. Each method asks the RequestClient to turn a
 * named link and its path parameters into a URL: the language always comes from
 * supportedLangParam, and the program id is added where one is given. Inside that callback, the
 * request is sent through the RequestExecutor with the time-zone header. The results come back as
 * Outcome values, so failures are returned rather than thrown here.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.repository

import a_plugin.Outcome
import a_plugin.RequestClient
import a_plugin.RequestExecutor
import a_plugin.LocalizationService
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.HomeDocHeadersProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.TimeZoneProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.supportedLangParam
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramUpdatesDto
import com.garrorio.mobile.core.interfaces.data.http.outcome.deleteOutcome
import com.garrorio.mobile.core.interfaces.data.http.outcome.getOutcome
import com.garrorio.mobile.core.interfaces.data.http.outcome.postOutcome
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramDto
import com.garrorio.mobile.plugin.mg.mygoals.data.programs.models.ProgramPreviewDto
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders

/**
 * Holds no state of its own. Every call reads the language and the time-zone header again, so a
 * changed locale or zone applies to the next request.
 */
internal class ProgramsRepositoryImpl(
    private val coreHttpClient: RequestExecutor,
    private val apiLinksService: RequestClient,
    private val homeDocHeadersProvider: HomeDocHeadersProvider,
    private val timeZoneProvider: TimeZoneProvider,
    private val localizationService: LocalizationService,
) : ProgramsRepository {

    override suspend fun getProgram(programId: String): Outcome<ProgramDto> =
        apiLinksService.request(
            link = "mg:mg-program-lang",
            pathParams = mapOf(
                "program_id" to programId,
                "lang" to supportedLangParam(localizationService)
            )
        ) { url ->
            val timeZoneHeader = timeZoneProvider.getTimeZoneHeader() ?: emptyMap()
            // When the provider returns null, the request goes out with no extra headers rather
            // than failing.
            coreHttpClient.getOutcome(url, headers = timeZoneHeader)
        }

    override suspend fun getProgramPreviews(): Outcome<List<ProgramPreviewDto>> =
        apiLinksService.request(
            link = "mg:mg-program-previews-lang",
            pathParams = mapOf("lang" to supportedLangParam(localizationService))
        ) { url ->
            val timeZoneHeader = timeZoneProvider.getTimeZoneHeader() ?: emptyMap()
            // Same link pattern as getPrograms, but with the previews link name. The result is a
            // list of ProgramPreviewDto instead of full programs.
            coreHttpClient.getOutcome(url, headers = timeZoneHeader)
        }


    override suspend fun getPrograms(): Outcome<List<ProgramDto>> =
        apiLinksService.request(
            link = "mg:mg-programs-lang",
            pathParams = mapOf("lang" to supportedLangParam(localizationService))
        ) { url ->
            val timeZoneHeader = timeZoneProvider.getTimeZoneHeader() ?: emptyMap()
            coreHttpClient.getOutcome(url, headers = timeZoneHeader)
        }

    override suspend fun resetProgram(programId: String): Outcome<Unit> =
        apiLinksService.request(
            link = "mg:mg-program-lang",
            pathParams = mapOf(
                "program_id" to programId,
                "lang" to supportedLangParam(localizationService)
            )
        ) { url ->
            val timeZoneHeader = timeZoneProvider.getTimeZoneHeader() ?: emptyMap()
            // Reset sends DELETE to the same link and parameters that getProgram reads, so only
            // the HTTP verb differs.
            coreHttpClient.deleteOutcome(
                url, headers = timeZoneHeader
            )
        }

    override suspend fun updateProgram(
        programId: String,
        dto: ProgramUpdatesDto,
    ): Outcome<Unit> = apiLinksService.request(
        link = "mg:mg-program-lang",
        pathParams = mapOf(
            "program_id" to programId,
            "lang" to supportedLangParam(localizationService)
        )
    ) { url ->
        val timeZoneHeaders = timeZoneProvider.getTimeZoneHeader() ?: emptyMap()
        // In Kotlin map addition the right-hand map wins on duplicate keys, so a Content-Type
        // entry in timeZoneHeaders would replace the JSON value.
        val headers = mapOf(HttpHeaders.ContentType to ContentType.Application.Json.toString()) + timeZoneHeaders
        // Sends POST with the ProgramUpdatesDto as the payload and expects no response body.
        coreHttpClient.postOutcome(url, payload = dto, headers = headers)
    }
}
