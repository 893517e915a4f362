/*
 * One tracked meal of the day; its ids, image, calories and score may each be null, while title,
 * source and the logged flag are always set.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model

data class UseCaseTrackedMeal(
    val cookedMealId: String?,
    val title: String,
    val mealAnalysisId: String?,
    val source: String,
    val recipeId: String?,
    val imageUrl: String?,
    val calories: Int?,
    val goalScore: UseCaseTrafficLightScore?,
    val isLogged: Boolean
)
