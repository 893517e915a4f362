package a_plugin

import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.content.TextContent
import io.ktor.http.isSuccess
import java.io.IOException
import java.time.LocalDate
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * The planner's part of the app's server (the "planning" area of the environment's server, through the links of
 * [com.evromex.android.foundation.data.home.planning.PlanningHomeLinksDto]): the week of planned days from a date, a
 * day's planned recipes (a recipe planned on it, a recipe taken off it) and a planned recipe's move to another day.
 * A refused request fails with an [IOException] naming the link and the answer.
 */
class MyWeekService(private val requestClient: RequestClient) {

    private val json = Json { ignoreUnknownKeys = true }

    /** The seven planned days from [fromDate] on. */
    suspend fun getWeek(fromDate: LocalDate): MyTimelineEnhancedDto =
        json.decodeFromString(call(WEEK_LINK, mapOf("fromDate" to dayKey(fromDate))))

    suspend fun addRecipe(date: LocalDate, recipe: PlannedRecipeEntryDto) {
        call(RECIPES_LINK, mapOf("dayKey" to dayKey(date)), method = HttpMethod.Post, body = json.encodeToString(recipe))
    }

    /** Takes the recipe off the day, at [mealTime] only. */
    suspend fun removeRecipe(date: LocalDate, recipeId: String, mealTime: MealTime2) {
        call(RECIPES_LINK, mapOf("dayKey" to dayKey(date)), mapOf("recipeId" to recipeId, "mealTime" to mealTime.name), HttpMethod.Delete)
    }

    /** Moves the recipe planned on [fromDate] at [mealTime] to [toDate], at [targetMealTime]. */
    suspend fun moveRecipe(recipeId: String, fromDate: LocalDate, toDate: LocalDate, mealTime: MealTime2, targetMealTime: MealTime2) {
        val move = buildJsonObject {
            put("targetDayKey", dayKey(toDate))
            put("mealTime", mealTime.name)
            put("targetMealTime", targetMealTime.name)
        }
        call(MOVE_LINK, mapOf("dayKey" to dayKey(fromDate), "recipeId" to recipeId), method = HttpMethod.Post, body = move.toString())
    }

    private fun dayKey(date: LocalDate) = DateFormats.formatDate(date)

    private suspend fun call(
        link: String,
        pathParams: Map<String, String>,
        queryParams: Map<String, String> = emptyMap(),
        method: HttpMethod = HttpMethod.Get,
        body: String? = null,
    ): String {
        val outcome = requestClient.request(link, pathParams, queryParams) { url ->
            requestClient.request(url, body = {
                this.method = method
                if (body != null) setBody(TextContent(body, ContentType.Application.Json))
            }) {
                val text = response.bodyAsText()
                if (response.status.isSuccess()) Outcome.Success(text) else Outcome.Failure.MappedFailure(HttpError(response.status.value, text))
            } as Outcome<String>
        }
        return when (outcome) {
            is Outcome.Success -> outcome.value
            is Outcome.Failure -> throw IOException("$link: $outcome")
        }
    }

    private companion object {
        const val WEEK_LINK = "planning:api-my-week-enhanced-from-date"
        const val RECIPES_LINK = "planning:api-my-day-enhanced-recipes"
        const val MOVE_LINK = "planning:api-my-day-enhanced-move-recipe"
    }
}
