package com.garrorio.mobile.plugin.mg.mygoals.domain.getTodayUseCase.model

/**
 * A key that represents the type of food category.
 */
enum class UseCaseFoodVarietyCategoryKey {
    /**
     * Sole constant; adding one breaks exhaustive `when` expressions over this enum.
     */
    FRUITS_AND_VEGETABLES,
}
