/*
 * Resets a module's progress on the server. The language and module id fill the path of a named
 * API link, and the resulting URL is sent through the request executor with a time-zone header,
 * inside the executor's refresh handler.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.progress.repository

import a_plugin.LocalizationService
import a_plugin.Outcome
import a_plugin.RequestClient
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.http.outcome.getOutcome
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.HomeDocHeadersProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.TimeZoneProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.supportedLangParam

/**
 * Silences the warning for casting the refresh handler's result back to Outcome<Unit> inside
 * resetModuleProgress.
 */
@Suppress("UNCHECKED_CAST")
class ProgressRepositoryImpl(
    private val apiLinksService: RequestClient,
    private val httpClient: RequestExecutor,
    private val homeDocHeadersProvider: HomeDocHeadersProvider,
    private val timeZoneProvider: TimeZoneProvider,
    private val localizationService: LocalizationService
) : ProgressRepository {

    /**
     * The module id fills the entity_id path parameter.
     */
    override suspend fun resetModuleProgress(
        moduleId: String
    ): Outcome<Unit> =
        apiLinksService.request(
            link = "mg:mg-content-progress-reset-module-lang",
            pathParams = mapOf("lang" to supportedLangParam(localizationService), "entity_id" to moduleId)
        ) { url ->
            val additionalHeaders = timeZoneProvider.getTimeZoneHeader() ?: emptyMap()

            // The handler's result is cast back to Outcome<Unit>, which the class-level
            // suppression covers.
            httpClient.refreshHandler.runWithAutoRefresh(true, true) {
                // When no time-zone header is available, an empty map is sent instead of null.
                httpClient.getOutcome<Unit>(url, additionalHeaders)
            } as Outcome<Unit>
        }
}
