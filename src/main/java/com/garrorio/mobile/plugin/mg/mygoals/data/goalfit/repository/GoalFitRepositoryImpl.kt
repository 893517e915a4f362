/*
 * Looks up goal-fit data for one recipe: a named link relation is resolved into a URL from the
 * supported language and the recipe id, then the callback fetches that URL and decodes the body as
 * a GoalFitDto wrapped in an Outcome.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.goalfit.repository

import a_plugin.LocalizationService
import a_plugin.Outcome
import a_plugin.RequestClient
import a_plugin.RequestExecutor
import com.garrorio.mobile.core.interfaces.data.http.outcome.getOutcome
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.HomeDocHeadersProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.TimeZoneProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.supportedLangParam
import com.garrorio.mobile.plugin.mg.mygoals.data.goalfit.models.GoalFitDto

/**
 * Implements GoalFitRepository by joining link resolution, the request executor, and the time zone
 * and localization providers it is given.
 */
class GoalFitRepositoryImpl(
    private val apiLinksService: RequestClient,
    private val httpClient: RequestExecutor,
    private val homeDocHeadersProvider: HomeDocHeadersProvider,
    private val timeZoneProvider: TimeZoneProvider,
    private val localizationService: LocalizationService,
) : GoalFitRepository {
    override suspend fun getGoalFitByRecipeId(
        recipeId: String
    ): Outcome<GoalFitDto> {
        // Resolves the goal-fit link relation and requests it with the time zone headers
        return apiLinksService.request(
            "mg:mg-recipes-goal-fit",
            mapOf("lang" to supportedLangParam(localizationService), "recipe_id" to recipeId)
        ) { url ->
            val headers = timeZoneProvider.getTimeZoneHeader() ?: emptyMap()
            // A null time zone header becomes an empty map, so the fetch still runs without it.
            httpClient.getOutcome<GoalFitDto>(urlString = url, headers = headers)
        }
    }
}
