/*
 * Meal slots for updating a planned recipe, each with a lowercase text form and a matching data
 * layer DTO constant.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.updatePlannedRecipeUseCase.model

import com.garrorio.mobile.plugin.mg.mygoals.data.recipeplanning.models.UpdatePlannedRecipeMealTimeDto

enum class UpdateMealTime {
    BREAKFAST,
    LUNCH,
    DINNER;

    /**
     * Both when blocks are exhaustive, so adding a constant forces a new case here and below.
     */
    override fun toString(): String {
        return when (this) {
            BREAKFAST -> "breakfast"
            LUNCH -> "lunch"
            DINNER -> "dinner"
        }
    }

    fun toUpdatePlannedRecipeMealTimeDto() = when (this) {
        BREAKFAST -> UpdatePlannedRecipeMealTimeDto.BREAKFAST
        LUNCH -> UpdatePlannedRecipeMealTimeDto.LUNCH
        DINNER -> UpdatePlannedRecipeMealTimeDto.DINNER
    }
}
