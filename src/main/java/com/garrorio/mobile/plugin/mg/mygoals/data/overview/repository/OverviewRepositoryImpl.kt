/*
 * Fetches the goals overview and posts program updates by resolving named link relations into URLs
 * through the request client, with the language path parameter taken from the localization
 * service. Each request then runs inside the core client's refresh handler with the time-zone
 * header attached. The handler's untyped result is cast back to the typed Outcome. No state is
 * kept between calls.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.overview.repository

import a_plugin.LocalizationService
import a_plugin.Outcome
import a_plugin.RequestClient
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.http.outcome.getOutcome
import com.garrorio.mobile.core.interfaces.data.http.outcome.postOutcome
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.HomeDocHeadersProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.TimeZoneProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.supportedLangParam
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.OverviewDto
import com.garrorio.mobile.plugin.mg.mygoals.data.overview.models.OverviewProgramUpdatesDto
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders

/**
 * Needed because each runWithAutoRefresh result is cast to a generic Outcome type, which the
 * compiler cannot check.
 */
@Suppress("UNCHECKED_CAST")
class OverviewRepositoryImpl(
    private val apiLinksService: RequestClient,
    private val coreHttpClient: RequestExecutor,
    private val homeDocHeadersProvider: HomeDocHeadersProvider,
    private val timeZoneProvider: TimeZoneProvider,
    private val localizationService: LocalizationService
) : OverviewRepository {

    /**
     * Builds the overview URL for the current supported language, then GETs it. A missing
     * time-zone header becomes an empty map, so the request goes out without that header.
     */
    override suspend fun getOverview(): Outcome<OverviewDto> {
        return apiLinksService.request(
            link = RELATION_MG_OVERVIEW,
            pathParams = mapOf(
                VAR_LANG to supportedLangParam(localizationService)
            )
        ) { url ->
            val timeZoneHeader = timeZoneProvider.getTimeZoneHeader().orEmpty()
            // The block's result comes back without its type, hence the cast on the following
            // line.
            coreHttpClient.refreshHandler.runWithAutoRefresh(true, true) {
                coreHttpClient.getOutcome<OverviewDto>(url, timeZoneHeader)
            } as Outcome<OverviewDto>
        }
    }

    /**
     * Sends the program changes as a JSON POST with the authorized client, through
     * runWithAutoRefresh (an expiring session is renewed first, an unauthorized result retried).
     */
    override suspend fun updateProgram(programId: String, dto: OverviewProgramUpdatesDto): Outcome<Unit> =
        apiLinksService.request(
            link = RELATION_MG_PROGRAM,
            pathParams = mapOf(
                VAR_PROGRAM_ID to programId,
                VAR_LANG to supportedLangParam(localizationService)
            )
        ) { url ->
            val timeZoneHeader = timeZoneProvider.getTimeZoneHeader().orEmpty()
            // Using + means that if the time-zone map also held a Content-Type key, its value
            // would replace the JSON one, since the right-hand map wins.
            val headers = mapOf(
                HttpHeaders.ContentType to ContentType.Application.Json.toString()
            ) + timeZoneHeader
            coreHttpClient.refreshHandler.runWithAutoRefresh(true, true) {
                coreHttpClient.postOutcome<Unit>(url, dto, headers)
            } as Outcome<Unit>
        }

    /**
     * The VAR_ keys are path-parameter names handed to the request client with each relation, so
     * renaming them changes which parameter is filled.
     */
    companion object {
        private const val RELATION_MG_OVERVIEW = "mg:mg-overview-lang"
        private const val RELATION_MG_PROGRAM = "mg:mg-program-lang"
        private const val VAR_LANG = "lang"
        private const val VAR_PROGRAM_ID = "program_id"
    }
}
