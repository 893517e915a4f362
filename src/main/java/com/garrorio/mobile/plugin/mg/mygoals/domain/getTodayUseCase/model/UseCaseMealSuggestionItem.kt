/*
 * One suggested recipe, keyed by recipe and flex option ids.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model

/**
 * Only the two ids and the title lack defaults.
 */
data class UseCaseMealSuggestionItem(
    val calories: Int? = null,
    val flexOptionId: String,
    val goalScore: UseCaseTrafficLightScore? = null,
    val imageUrl: String? = null,
    val mealTimes: List<UseCaseMealTimes> = emptyList(),
    val recipeId: String,
    val title: String,
)
