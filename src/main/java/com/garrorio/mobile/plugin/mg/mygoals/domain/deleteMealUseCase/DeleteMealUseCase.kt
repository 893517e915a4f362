package com.garrorio.mobile.plugin.mg.mygoals.domain.deleteMealUseCase

import kotlinx.coroutines.flow.Flow

/**
 * Callers that know the feed should pass source; an empty or unrecognised value leaves the choice
 * to isLogged alone, so a wrong flag deletes through the other repository.
 */
interface DeleteMealUseCase {
    /**
     * Deletes a meal.
     *
     * Dispatches to the appropriate repository call based on [source]:
     * - source is `"meal_analysis"` → deletes via meal analysis repository
     * - source is `"evromex"` → deletes via cooked meals
     * - any other source (including the default empty string) and [isLogged] is `true` → deletes via meal analysis
     * - any other source (including the default empty string) and [isLogged] is `false` → deletes via cooked meals
     *
     * Dispatches [MealAnalysisDeleted][com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEvent.MealAnalysisDeleted]
     * on success.
     *
     * @param source Identifies which feed the meal belongs to.
     *               Any other value falls back to [isLogged].
     * @param isLogged Used only when [source] is neither `"meal_analysis"` nor `"evromex"`.
     */
    suspend operator fun invoke(mealId: String, isLogged: Boolean, source: String = ""): Flow<DeleteMealUseCaseState>
}
