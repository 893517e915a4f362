/*
 * Loads the entry status for the goals feature by resolving a named link with the current
 * supported language as a path parameter, then fetching the resulting URL with time-zone headers
 * to produce an Outcome of EntryStatusDto.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.entrystatus.repository

import a_plugin.RequestExecutor
import a_plugin.LocalizationService
import a_plugin.Outcome
import a_plugin.RequestClient
import com.garrorio.mobile.core.interfaces.data.http.outcome.getOutcome

import com.garrorio.mobile.plugin.mg.mygoals.common.environment.HomeDocHeadersProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.TimeZoneProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.supportedLangParam
import com.garrorio.mobile.plugin.mg.mygoals.data.entrystatus.models.EntryStatusDto

internal class EntryStatusRepositoryImpl(
    private val apiLinksService: RequestClient,
    private val httpClient: RequestExecutor,
    private val homeDocHeadersProvider: HomeDocHeadersProvider,
    private val timeZoneProvider: TimeZoneProvider,
    private val localizationService: LocalizationService,
) : EntryStatusRepository {
    override suspend fun getEntryPoint(): Outcome<EntryStatusDto> {
        // The lambda receives the URL that request resolves from the link name and language
        // parameter.
        return apiLinksService.request(
            link = "mg:mg-entry_status",
            pathParams = mapOf("lang" to supportedLangParam(localizationService)),
        ) { entryUrl ->
            val timeZoneHeaders = timeZoneProvider.getTimeZoneHeader().orEmpty()
            // A missing time-zone header falls back to an empty set of headers via orEmpty, so the
            // call still goes out without it.
            httpClient.getOutcome<EntryStatusDto>(
                urlString = entryUrl,
                headers = timeZoneHeaders,
            )
        }
    }
}
