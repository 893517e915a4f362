/*
 * Names the meal slots and maps each one to the planned-recipe update model.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui

import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.updatePlannedRecipeUseCase.model.UpdateMealTime

enum class MealTime {
    BREAKFAST, LUNCH, DINNER, OTHER;

    fun toUpdateMealTime(): UpdateMealTime? {
        return when (this) {
            BREAKFAST -> UpdateMealTime.BREAKFAST
            LUNCH -> UpdateMealTime.LUNCH
            DINNER -> UpdateMealTime.DINNER
            // UpdateMealTime has no match for OTHER, so callers must handle the null result.
            OTHER -> null
        }
    }

}
