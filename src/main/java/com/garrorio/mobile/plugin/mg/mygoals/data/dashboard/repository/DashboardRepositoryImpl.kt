/*
 * Loads the dashboard in two steps. The link client turns a named link and a language path
 * parameter into a URL string. The request executor then fetches that URL with any time-zone
 * header and returns the typed outcome.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.repository

import a_plugin.RequestExecutor
import a_plugin.LocalizationService
import a_plugin.Outcome
import a_plugin.RequestClient
import com.garrorio.mobile.core.interfaces.data.http.outcome.getOutcome
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.HomeDocHeadersProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.TimeZoneProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.supportedLangParam
import com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.models.DashboardDto

class DashboardRepositoryImpl(
    private val apiLinksService: RequestClient,
    private val httpClient: RequestExecutor,
    private val homeDocHeadersProvider: HomeDocHeadersProvider,
    private val timeZoneProvider: TimeZoneProvider,
    private val localizationService: LocalizationService
) : DashboardRepository {

    override suspend fun getDashboard(): Outcome<DashboardDto> {
        // The "lang" key supplies the link's language path parameter, with its value taken from
        // supportedLangParam.
        val params = mapOf(
            "lang" to supportedLangParam(localizationService)
        )

        // The lambda receives the resolved link as a string and makes the actual fetch.
        return apiLinksService.request(
            link = "mg:mg-dashboard",
            pathParams = params
        ) { request: String ->
            val headers = timeZoneProvider.getTimeZoneHeader() ?: emptyMap()
            // If the provider gives no time-zone header, the fetch still runs with an empty header
            // map.
            httpClient.getOutcome<DashboardDto>(urlString = request, headers = headers)
        }
    }
}
