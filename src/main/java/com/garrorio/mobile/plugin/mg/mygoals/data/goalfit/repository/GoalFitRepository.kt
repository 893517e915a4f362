/*
 * Declares a suspending lookup of goal-fit data by recipe ID, returned inside an Outcome.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.goalfit.repository

import a_plugin.Outcome

interface GoalFitRepository {
    suspend fun getGoalFitByRecipeId(recipeId: String): Outcome<com.garrorio.mobile.plugin.mg.mygoals.data.goalfit.models.GoalFitDto>
}
