/*
 * Sends recipe-planning changes to a backend: adding a recipe to the week, cooking one today, and
 * removing or moving a planned recipe. Each method asks the RequestClient for a link by key and
 * parameters, then makes one HTTP call through the RequestExecutor inside a lambda that receives
 * the resolved endpoint. Headers and the lang value are rebuilt on every call from the time zone
 * provider and localization service, so nothing is kept between requests.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.repository

import a_plugin.Outcome
import a_plugin.RequestClient
import a_plugin.RequestExecutor
import a_plugin.LocalizationService
import com.garrorio.mobile.core.interfaces.data.http.outcome.deleteOutcome
import com.garrorio.mobile.core.interfaces.data.http.outcome.patchOutcome
import com.garrorio.mobile.core.interfaces.data.http.outcome.postOutcome
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.HomeDocHeadersProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.supportedLangParam
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.TimeZoneProvider
import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.models.CookTodayDto
import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.models.MyWeekDto
import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.models.UpdatePlannedRecipeDto
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders

internal class RecipePlanningRepositoryImpl(
    private val apiLinksService: RequestClient,
    private val httpClient: RequestExecutor,
    private val homeDocHeadersProvider: HomeDocHeadersProvider,
    private val timeZoneProvider: TimeZoneProvider,
    private val localizationService: LocalizationService
) : RecipePlanningRepository {

    /**
     * Read for each request, so the time zone set last is the one sent. A null from the provider
     * means requests go out with no time zone header.
     */
    private val timeZoneHeader: Map<String, String> get() = timeZoneProvider.getTimeZoneHeader() ?: emptyMap()

    /**
     * Built fresh for each request. The JSON content type is sent even with DELETE. Because map
     * plus lets the right side win, a Content-Type key in the time zone map would replace the JSON
     * value.
     */
    private val headers: Map<String, String> get() =
        mapOf(HttpHeaders.ContentType to ContentType.Application.Json.toString()) + timeZoneHeader

    /**
     * The lang value is resolved on every call, as the headers are, so a language change applies
     * to the next request.
     */
    private fun pathParamsUsing(recipeId: String, plannedDay: String): Map<String, String> = mapOf(
        "planned_day" to plannedDay,
        "recipe_id" to recipeId,
        "lang" to supportedLangParam(localizationService)
    )

    /**
     * Resolves the my-week link with only lang as its parameter, then POSTs the dto as the request
     * body.
     */
    override suspend fun addToMyWeek(dto: MyWeekDto): Outcome<Unit> = apiLinksService.request(
        "mg:mg-recipe-planning-my-week-lang",
        mapOf("lang" to supportedLangParam(localizationService))
    ) { endpoint ->
        httpClient.postOutcome<Unit>(urlString = endpoint, payload = dto, headers = headers)
    }

    /**
     * Same pattern as addToMyWeek, on the cook-today link key with a CookTodayDto body.
     */
    override suspend fun cookToday(dto: CookTodayDto): Outcome<Unit> = apiLinksService.request(
        "mg:mg-recipe-planning-cook-today-lang",
        mapOf("lang" to supportedLangParam(localizationService))
    ) { endpoint ->
        httpClient.postOutcome<Unit>(urlString = endpoint, payload = dto, headers = headers)
    }

    /**
     * mealTime is passed in a third map, apart from the path params, and the DELETE sends no body.
     */
    override suspend fun deletePlannedRecipe(
        recipeId: String,
        plannedDay: String,
        mealTime: String
    ): Outcome<Unit> = apiLinksService.request(
        "mg:mg-recipe-planning-remove-my-week-lang",
        pathParamsUsing(recipeId, plannedDay),
        mapOf("mealTime" to mealTime)
    ) { endpoint ->
        httpClient.deleteOutcome<Unit>(urlString = endpoint, headers = headers)
    }

    /**
     * Uses the same path params as deletePlannedRecipe but no mealTime map; the dto is sent as the
     * PATCH body.
     */
    override suspend fun updatePlannedRecipe(
        recipeId: String,
        plannedDay: String,
        dto: UpdatePlannedRecipeDto
    ): Outcome<Unit> = apiLinksService.request(
        "mg:mg-recipe-planning-move-my-week-lang",
        pathParamsUsing(recipeId, plannedDay)
    ) { endpoint ->
        httpClient.patchOutcome<Unit>(urlString = endpoint, payload = dto, headers = headers)
    }
}
