/*
 * Decodes a day's JSON with kotlinx.serialization, maps it through toToday, and compares the meal
 * plan and the tracked meals with use-case values.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase

import com.garrorio.mobile.plugin.mg.mygoals.data.today.models.TodayDto
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseTrackedMeal
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.UseCaseTrafficLightScore
import com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model.toToday
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

// The day's plan and tracked meals, as the server answers them, mapped for the today screen.
class TodayMappingTest {

    @Test
    fun cookedMealsAndLoggedAnalysesKeepTheirSourceAndPlannedMealsTheirSlot() {
        val today = Json.decodeFromString(TodayDto.serializer(), """{"date":"2026-12-14",
            "mealPlan":{"lunch":[{"goalScore":"green","imageUrl":null,"recipeId":"r1","title":"Soup"}]},
            "trackedMeals":[
              {"source":"cooked_meal_thermomix","cookedMealId":"c1","recipeId":"r2","title":"Curry","goalScore":"red"},
              {"source":"logged_recipe","mealAnalysisId":"m1","title":"Salad","calories":320}]}""").toToday()

        // Only lunch is given, so a slot missing from the JSON, such as breakfast, has to come out
        // as an empty list.
        assertEquals(listOf("r1"), today.mealPlan!!.lunch.map { it.recipeId })
        assertEquals(emptyList<Any>(), today.mealPlan!!.breakfast)
        // The cooked meal keeps its cooked meal id, recipe id and red score, with false in its
        // last field; the logged recipe keeps its analysis id and 320 calories, with no score and
        // true. Each source string is replaced by the value the mapping assigns to it.
        assertEquals(
            listOf(
                UseCaseTrackedMeal("c1", "Curry", null, "evromex", "r2", null, null, UseCaseTrafficLightScore.RED, false),
                UseCaseTrackedMeal(null, "Salad", "m1", "meal_analysis", null, null, 320, null, true),
            ),
            today.trackedMeals,
        )
    }
}
