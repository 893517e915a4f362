/*
 * Declares suspend operations for recipe planning: cooking a recipe today, adding one to the week,
 * and changing or removing a planned entry. Each returns Outcome<Unit>, so callers get no data
 * back.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.repository

import a_plugin.Outcome
import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.models.CookTodayDto
import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.models.MyWeekDto
import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.models.UpdatePlannedRecipeDto

interface RecipePlanningRepository {
    suspend fun cookToday(dto: CookTodayDto): Outcome<Unit>
    suspend fun addToMyWeek(dto: MyWeekDto): Outcome<Unit>
    suspend fun updatePlannedRecipe(
        recipeId: String,
        plannedDay: String,
        dto: UpdatePlannedRecipeDto
    ): Outcome<Unit>
    /**
     * Unlike updatePlannedRecipe, deletion also takes mealTime, so it names its entry by recipe,
     * day and meal time together.
     */
    suspend fun deletePlannedRecipe(
        recipeId: String,
        plannedDay: String,
        mealTime: String
    ): Outcome<Unit>
}
