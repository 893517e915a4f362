/*
 * Loads a TodayDto for a date by building query parameters and passing them, with a link relation,
 * to the RequestClient. Inside the callback that the client invokes with a url, it fetches that
 * url through the RequestExecutor.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.today.repository

import com.garrorio.mobile.plugin.mg.mygoals.common.environment.HomeDocHeadersProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.TimeZoneProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.supportedLangParam
import com.garrorio.mobile.plugin.mg.mygoals.data.today.models.TodayDto
import a_plugin.LocalizationService
import a_plugin.Outcome
import a_plugin.RequestClient
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.http.outcome.getOutcome

internal class TodayRepositoryImpl(
    private val apiLinksService: RequestClient,
    private val httpClient: RequestExecutor,
    private val homeDocHeadersProvider: HomeDocHeadersProvider,
    private val timeZoneProvider: TimeZoneProvider,
    private val localizationService: LocalizationService
) : TodayRepository {

    override suspend fun getToday(date: String): Outcome<TodayDto> {
        // The language value comes from the localization service via supportedLangParam, and the
        // date string is passed through unchanged.
        val params = mapOf(
            "lang" to supportedLangParam(localizationService),
            "date" to date
        )
        // Resolves the link for the given relation, then fetches it with the time zone header
        return apiLinksService.request("mg:mg-today-date-lang", params) { url ->
            val headers = timeZoneProvider.getTimeZoneHeader() ?: emptyMap()

            // When the time zone provider returns null, headers is an empty map and the fetch is
            // still made without that header. The Outcome from getOutcome becomes the lambda's
            // result.
            httpClient.getOutcome<TodayDto>(
                urlString = url,
                headers = headers
            )
        }
    }
}
