/*
 * Holds one planned recipe entry. Only recipeId and title are required, and every other field
 * defaults to null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model

data class UseCasePlannedRecipePlanItem(
    val calories: Int? = null,
    val goalScore: UseCaseTrafficLightScore? = null,
    val imageUrl: String? = null,
    val mealId: String? = null,
    val recipeId: String,
    val source: String? = null,
    val title: String
)
